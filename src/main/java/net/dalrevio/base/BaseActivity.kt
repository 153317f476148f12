/*
 * Lets activity and fragment subclasses get their view binding from their generic type argument:
 * inflateBinding finds the binding class by reflection and calls its static inflate. BaseActivity
 * sets binding in onCreate, so subclass code that runs after super.onCreate can use it.
 */
package net.dalrevio.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding named by VB and shows its root.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(javaClass, layoutInflater, null)
        setContentView(binding.root)
    }
}

/**
 * Finds the ViewBinding type argument on the class hierarchy of [type] and calls its static
 * inflate(LayoutInflater, ViewGroup?, Boolean) without attaching.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(type: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var current: Class<*>? = type
    // Climbs superclasses until one is written with type arguments; for class A : B() with B :
    // BaseFragment<XBinding>, A's supertype has none, so the loop moves on to B and finds
    // XBinding.
    while (current != null) {
        val generic = current.genericSuperclass
        if (generic is ParameterizedType) {
            // A type variable argument is not a Class and is dropped; if no ViewBinding class is
            // left, first throws NoSuchElementException instead of climbing further.
            val bindingClass = generic.actualTypeArguments.filterIsInstance<Class<*>>()
                .first { ViewBinding::class.java.isAssignableFrom(it) }
            // Only bindings with the three-argument static inflate qualify; NativeSmallBinding
            // offers just two arguments.
            return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as VB
        }
        current = current.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on $type")
}
