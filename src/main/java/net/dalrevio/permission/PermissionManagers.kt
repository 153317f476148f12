/*
 * Checks and requests a set of runtime permissions for one activity. Call withContext and
 * setPermission first; the request methods throw IllegalArgumentException while either is unset. A
 * request under code 201 is sent only when at least one listed permission is not yet granted. With
 * the callback form, the hosting activity must pass its result request code to
 * onRequestPermissionsResult. That method rechecks all permissions and then either runs the stored
 * callback or shows a denial toast.
 */
package net.dalrevio.permission

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionManagers {
    private val PERMISSION_REQUEST_CODE = 201

    private var activity: AppCompatActivity? = null

    private var permissionsList: Array<String>? = null

    fun withContext(init: AppCompatActivity) {
        activity = init
    }

    fun setPermission(init: Array<String>) {
        permissionsList = init
    }

    fun requestPermission() {
        if (activity == null) {
            throw IllegalArgumentException("Activity context tidak boleh kosong")
        }
        if (permissionsList == null) {
            throw IllegalArgumentException("Permission tidak boleh kosong")
        }

        if (!permissionGranted()) {
            activity?.let { ActivityCompat.requestPermissions(it, permissionsList!!, PERMISSION_REQUEST_CODE) }
        }
    }

    private var permissionCallback: (() -> Unit)? = null

    /**
     * Runs the callback at once when every permission is already granted; otherwise it runs later
     * from onRequestPermissionsResult.
     */
    fun requestPermission(permissionCallback: () -> Unit) {
        this.permissionCallback = permissionCallback
        if (activity == null) {
            throw IllegalArgumentException("Activity context tidak boleh kosong")
        }
        if (permissionsList == null) {
            throw IllegalArgumentException("Permission tidak boleh kosong")
        }

        if (!permissionGranted()) {
            activity?.let { ActivityCompat.requestPermissions(it, permissionsList!!, PERMISSION_REQUEST_CODE) }
        } else {
            permissionCallback()
        }
    }

    /**
     * Throws unless the callback form of requestPermission ran earlier; results with any other
     * request code are ignored.
     */
    fun onRequestPermissionsResult(requestCode: Int) {
        if (permissionCallback == null) {
            throw IllegalArgumentException("Permission callback tidak boleh kosong")
        }
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (permissionGranted()) {
                permissionCallback?.let { it() }
            } else {
                Toast.makeText(activity, "Opps..Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted, so an empty list counts as all
     * granted.
     */
    private fun permissionGranted(): Boolean {
        if (activity == null) {
            throw IllegalArgumentException("Activity context tidak boleh kosong")
        }
        if (permissionsList == null) {
            throw IllegalArgumentException("Permission tidak boleh kosong")
        }

        for (permission in permissionsList!!) {
            if (ContextCompat.checkSelfPermission(activity!!, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

}
