/*
 * Keeps at most one Pangle app-open ad ready and shows it whenever onForeground is called. Loading
 * starts in the constructor. The ad is taken out of the field before it is shown, so a second
 * foreground event cannot show it twice, and the next load starts only when the shown ad is
 * dismissed.
 */
package net.dalrevio.utils

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.PAGAppOpenRequest
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import net.dalrevio.activity.App

/**
 * Pangle app-open ad: loaded at once and again after each show, shown when the app comes back to
 * the foreground.
 */
class PangleOpenAds(app: App) : ForegroundCallbacks(app) {
    /**
     * Null while a load is pending, after a failed load, and from the moment an ad is shown until
     * the next load completes.
     */
    private var appOpenAd: PAGAppOpenAd? = null

    init {
        load()
    }

    private fun load() {
        PAGAppOpenAd.loadAd(AdsUtils.PANGLE_OPEN, PAGAppOpenRequest(), object : PAGLoadListener<PAGAppOpenAd> {
            override fun onAdLoaded(ad: PAGAppOpenAd) {
                appOpenAd = ad
            }

            override fun onError(code: Int, message: String) {
                // The field stays null after an error, so onForeground shows nothing until a later
                // load succeeds.
                App.log("pangle app open: $message")
            }
        })
    }

    override fun onForeground(activity: Activity) {
        val ad = appOpenAd ?: return
        // Cleared before show, so an onForeground call during the ad returns early.
        appOpenAd = null
        ad.setAdInteractionListener(object : PAGAdInteractionListener {
            override fun onAdShowed() {}
            override fun onAdClicked() {}
            // Reloading on dismissal, rather than when the ad is shown, keeps exactly one request
            // in flight per ad.
            override fun onAdDismissed() = load()
        })
        ad.show(activity)
    }
}
