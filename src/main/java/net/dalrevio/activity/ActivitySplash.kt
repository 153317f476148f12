/*
 * Fetches remote settings at launch, stores the ad unit ids in AdsUtils, loads a native ad, and
 * then opens MainActivity or shows an update dialog. Control runs from onCreate to getData, then
 * through the network callback and AdsUtils.loadNative to checkUpdate. From there it goes to
 * MainActivity or to showUpdateDialog. With no network it stops at showNoConnectionDialog, whose
 * Reconnect button calls getData again. The AdsUtils fields are written before MainActivity
 * starts, and MainActivity then calls AdsUtils.init and loadBanner. Each path that opens
 * MainActivity also calls finish, so Back does not return to this screen.
 */
package net.dalrevio.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import net.dalrevio.R
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivitySplashBinding
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.NetUtils
import android.content.ActivityNotFoundException

class ActivitySplash : BaseActivity<ActivitySplashBinding>() {

    /**
     * Gates the server-driven update check in checkUpdate. When it is false, checkUpdate reads
     * none of the update fields and goes straight to MainActivity.
     */
    private var CHECK_FOR_APP_UPDATE = false
    /**
     * Set by showUpdateDialog: the optional-update text for dialog type 0, and the forced-update
     * text for any other type.
     */
    private var updateMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getData()
    }

    /**
     * Starts the request only when NetUtils reports a network; otherwise it shows the
     * no-connection dialog instead. The loading view stays visible until the callback has stored
     * every id.
     */
    private fun getData() {
        if (NetUtils.isNetworkAvailable(this)) {
            binding.loadingData.visibility = View.VISIBLE
            NetUtils.getAsObject("https://config.example/?app_id=net.dalrevio.gaming_profile_pictures&fungsi=setting")
            { result ->
                val adsOnlineConfig: JsonObject = result.get("adsonlineconfig").asJsonObject
                // The three ad priority entries are read directly, with no fallback, unlike the
                // unit ids below.
                AdsUtils.ADS_1 = adsOnlineConfig.get("ADS_PRIORITY_NO_1").asString
                AdsUtils.ADS_2 = adsOnlineConfig.get("ADS_PRIORITY_NO_2").asString
                AdsUtils.ADS_3 = adsOnlineConfig.get("ADS_PRIORITY_NO_3").asString

                try {
                    // Each id falls back to an empty string when its key is absent, because Gson's
                    // get returns null for a missing member. A value that cannot be read as a
                    // string throws, and the catch logs it; the ids after it in this block keep
                    // whatever values they had before.
                    AdsUtils.ADMOB_BANNER = adsOnlineConfig.get("ADMOB_BANNER")?.asString ?: ""
                    AdsUtils.ADMOB_INTERSTITIAL = adsOnlineConfig.get("ADMOB_INTERSTITIALS")?.asString ?: ""
                    AdsUtils.ADMOB_OPEN = adsOnlineConfig.get("ADMOB_APP_OPEN")?.asString ?: ""
                    AdsUtils.ADMOB_NATIVE = adsOnlineConfig.get("ADMOB_NATIVE")?.asString ?: ""
                    AdsUtils.ADMOB_REWARD = adsOnlineConfig.get("ADMOB_REWARD")?.asString ?: ""

                    AdsUtils.PANGLE_APP_ID = adsOnlineConfig.get("PANGLE_APP_ID")?.asString ?: ""
                    AdsUtils.PANGLE_BANNER = adsOnlineConfig.get("PANGLE_BANNER")?.asString ?: ""
                    AdsUtils.PANGLE_INTERSTITIAL = adsOnlineConfig.get("PANGLE_INTERSTITIAL")?.asString ?: ""
                    AdsUtils.PANGLE_OPEN = adsOnlineConfig.get("PANGLE_OPEN")?.asString ?: ""
                    AdsUtils.PANGLE_REWARD = adsOnlineConfig.get("PANGLE_REWARD")?.asString ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Kept in its own try so that a bad FAN entry and a bad AdMob or Pangle entry
                // cannot stop each other's ids from being stored.
                try {
                    AdsUtils.FAN_BANNER = adsOnlineConfig.get("FAN_BANNER")?.asString ?: ""
                    AdsUtils.FAN_INTERSTITIAL = adsOnlineConfig.get("FAN_INTERSTITIAL")?.asString ?: ""
                    AdsUtils.FAN_REWARD = adsOnlineConfig.get("FAN_REWARD")?.asString ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Navigation waits on the native ad: checkUpdate runs only when loadNative invokes
                // its callback.
                binding.loadingData.visibility = View.GONE
                AdsUtils.loadNative(this) {
                    checkUpdate()
                }
            }
        } else {
            showNoConnectionDialog()
        }
    }


    /**
     * Fetches a second settings object and decides where to go. With the flag off, or with
     * checkUpdate not true, it opens MainActivity and finishes. Otherwise it opens MainActivity
     * only when versionName and appPackageName both match the hard-coded values. Any other pair,
     * for example versionName 2.1.0, shows the update dialog with the server's package name and
     * dialog type.
     */
    private fun checkUpdate() {
        binding.updateCheck.visibility = View.VISIBLE
        NetUtils.getAsObject("https://config.example/?app_id=net.dalrevio.gaming_profile_pictures&fungsi=notif")
        { result ->
            val notifOnlineConfig: JsonObject = result
            if (CHECK_FOR_APP_UPDATE) {
                val checkUpdate: Boolean? = notifOnlineConfig.get("checkUpdate").asBoolean
                if (checkUpdate == true) {
                    val versionName: String? = notifOnlineConfig.get("versionName").asString
                    val appPackageName = notifOnlineConfig.get("appPackageName").asString
                    if (versionName == "2.0.0" && appPackageName == "net.dalrevio.gaming_profile_pictures") {
                        // No update: the server reports the installed version and package.
                        binding.updateCheck.visibility = View.GONE
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        binding.updateCheck.visibility = View.GONE
                        // This screen is not finished here; it stays behind the dialog, and the
                        // dialog's buttons decide what happens next.
                        showUpdateDialog(
                            notifOnlineConfig.get("appPackageName").asString,
                            notifOnlineConfig.get("updateDialogType").asInt
                        )
                    }
                } else {
                    binding.updateCheck.visibility = View.GONE
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            } else {
                binding.updateCheck.visibility = View.GONE
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Hides the loading view and shows a dialog that cannot be cancelled, so the user must pick a
     * button. Reconnect restores the loading view and reruns getData, which shows this dialog
     * again if there is still no network. Exit closes every activity in the task through
     * finishAffinity.
     */
    private fun showNoConnectionDialog() {
        binding.loadingView.visibility = View.GONE
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.no_connection_title))
        builder.setMessage(getString(R.string.no_connection_message))
            .setCancelable(false)
            .setPositiveButton(
                "Reconnect"
            ) { dialog, _ ->
                binding.loadingView.visibility = View.VISIBLE
                getData()
                dialog.dismiss()
            }
            .setNeutralButton(
                "Exit"
            ) { dialog, _ ->
                dialog.dismiss()
                finishAffinity()
            }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * A dialogType of 0 gives an optional update with a No, Thanks button that continues to
     * MainActivity. Any other value, such as 1, leaves that button out, so with cancel disabled
     * the only choice is Update Now. Update Now opens the store page for packageName and dismisses
     * the dialog without finishing this activity. A missing handler for the link is ignored.
     */
    private fun showUpdateDialog(packageName: String, dialogType: Int) {
        binding.loadingView.visibility = View.GONE
        val builder = AlertDialog.Builder(this)
        if (dialogType == 0) {
            updateMessage = getString(R.string.update_message)
        } else {
            updateMessage = getString(R.string.force_update_message)
        }
        builder.setTitle(getString(R.string.update_title))
        builder.setMessage(updateMessage)
            .setCancelable(false)
            .setPositiveButton(
                "Update Now"
            ) { dialog, _ ->
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                }
                dialog.dismiss()
            }
        if (dialogType == 0) {
            builder.setNeutralButton(
                "No, Thanks"
            ) { dialog, _ ->
                dialog.dismiss()
                binding.loadingView.visibility = View.VISIBLE
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }
}
