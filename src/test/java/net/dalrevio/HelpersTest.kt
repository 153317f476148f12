/*
 * Robolectric tests of small helpers: the PermissionManagers request and result flow, typed
 * parcelable reads from intents and bundles, and the ImageView load extension. The permission
 * tests set the required order of calls: withContext, then setPermission, then requestPermission.
 * onRequestPermissionsResult with request code 201 runs the stored callback only once every
 * permission is granted.
 */
package net.dalrevio

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import net.dalrevio.extensions.load
import net.dalrevio.extensions.parcelable
import net.dalrevio.extensions.parcelableArrayList
import net.dalrevio.model.ModelPfp
import net.dalrevio.permission.PermissionManagers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @get:Rule
    val server = ServerRule()

    private val activity: AppCompatActivity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun permissionCallbackRunsOnceTheRequestIsGranted() {
        val permissions = PermissionManagers()
        permissions.withContext(activity)
        permissions.setPermission(arrayOf(Manifest.permission.CAMERA))
        var granted = 0
        permissions.requestPermission { granted++ }
        // The request uses code 201, and the same code is passed to the result handler below.
        assertEquals(201, shadowOf(activity).lastRequestedPermission.requestCode)
        permissions.onRequestPermissionsResult(201)
        // Nothing is granted yet, so the callback does not run and a denial toast follows.
        assertEquals(0, granted)
        waitUntil("the denied toast") { ShadowToast.getTextOfLatestToast() == "Opps..Permission Denied" }
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        permissions.onRequestPermissionsResult(201)
        // After the grant, the same result runs the stored callback once.
        assertEquals(1, granted)
        permissions.requestPermission { granted++ }
        // Once the permission is granted, a new request runs its callback synchronously.
        assertEquals(2, granted)
    }

    @Test
    fun permissionRequestNeedsItsActivityAndPermissions() {
        val permissions = PermissionManagers()
        // A missing activity, then missing permissions, then a result on a new instance each throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { permissions.requestPermission() }
        permissions.withContext(activity)
        assertThrows(IllegalArgumentException::class.java) { permissions.requestPermission {} }
        assertThrows(IllegalArgumentException::class.java) { PermissionManagers().onRequestPermissionsResult(201) }
    }

    @Test
    fun parcelablesComeBackTypedFromIntentsAndBundles() {
        val picture = ModelPfp("https://api.example/files/pfp_red.png", "Action")
        val list = arrayListOf(picture, ModelPfp("b", "Racing"))
        val intent = Intent().putExtra("one", picture).putParcelableArrayListExtra("all", list)
        assertEquals(picture, intent.parcelable<ModelPfp>("one"))
        // The list comes back equal and typed, in the same order.
        assertEquals(list, intent.parcelableArrayList<ModelPfp>("all"))
        val bundle = Bundle().apply { putParcelable("one", picture); putParcelableArrayList("all", list) }
        assertEquals(picture, bundle.parcelable<ModelPfp>("one"))
        assertEquals(list, bundle.parcelableArrayList<ModelPfp>("all"))
        // A missing key reads as null rather than throwing.
        assertNull(bundle.parcelable<ModelPfp>("none"))
    }

    @Test
    fun imageViewLoadsAPictureFromItsUrl() {
        val image = ImageView(activity)
        activity.setContentView(image)
        image.load("https://api.example/files/pfp_blue.png")
        // The image loads asynchronously, so poll until a drawable is set.
        waitUntil("the picture") { image.drawable != null }
        assertTrue(image.drawable.intrinsicWidth > 0)
    }
}
