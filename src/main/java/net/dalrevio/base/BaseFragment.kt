/*
 * Fragment base in which the binding is built in onCreateView and subclass work starts in
 * onStarted, which runs only after the view exists.
 */
package net.dalrevio.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Inflates VB as the fragment's view and calls onStarted once the view exists.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var binding: VB? = null

    /**
     * Throws NullPointerException when called before onCreateView.
     */
    fun getBinding(): VB = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container only supplies layout parameters; the fragment manager attaches the
        // returned root itself.
        binding = inflateBinding(javaClass, inflater, container)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onStarted(savedInstanceState)
    }

    open fun onStarted(savedInstanceState: Bundle?) {}
}
