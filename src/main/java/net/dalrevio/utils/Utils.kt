/*
 * Holds a confirmation dialog that offers a rewarded ad in exchange for unlocking a save.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

object Utils {
    /**
     * Offers to watch a rewarded ad to unlock the save. Yes runs [unlock]; No or cancelling hides
     * the progress bar again.
     */
    fun dialogUnlock(activity: Activity, progressBar: View, unlock: () -> Unit) {
        // No calls cancel, which fires the cancel listener, so both No and a back press hide the
        // progress bar. Watch only dismisses, which does not fire the cancel listener, so the bar
        // is left for unlock to manage.
        AlertDialog.Builder(activity)
            .setTitle("Unlock download")
            .setMessage("Watch a short video to unlock this picture.")
            .setPositiveButton("Watch") { dialog, _ ->
                dialog.dismiss()
                unlock()
            }
            .setNegativeButton("No") { dialog, _ -> dialog.cancel() }
            .setOnCancelListener { progressBar.visibility = View.GONE }
            .show()
    }
}
