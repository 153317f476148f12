/*
 * Holds one Pangle interstitial and one rewarded ad, starts their first loads once the SDK reports
 * a successful init, and refills each slot after its shown ad is dismissed. A show takes the ad
 * out of its slot before showing it, so isInterLoaded and isRewardLoaded turn false at once and
 * stay false until the reload lands. Every load goes through one listener that logs errors and
 * passes null, so a failed load leaves its slot empty. Banners are loaded on each call and placed
 * straight into the given container.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener
import com.bytedance.sdk.openadsdk.api.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.PAGConfig
import com.bytedance.sdk.openadsdk.api.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.PAGLoadListener
import com.bytedance.sdk.openadsdk.api.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.PAGRewardedRequest
import com.bytedance.sdk.openadsdk.api.PAGSdk
import net.dalrevio.activity.App

/**
 * Pangle: interstitial and rewarded ads loaded once the SDK is up and again after each show, and
 * banners.
 */
object PangleUtils {
    private var interstitialAd: PAGInterstitialAd? = null
    private var rewardedAd: PAGRewardedAd? = null

    /**
     * isConsent becomes 1 or 0 for the GDPR setting. Nothing loads until success, so a show called
     * before then runs its callback straight away.
     */
    fun init(activity: Activity, isConsent: Boolean) {
        val config = PAGConfig.Builder()
            .appId(AdsUtils.PANGLE_APP_ID)
            .setGDPRConsent(if (isConsent) 1 else 0)
            .build()
        PAGSdk.init(activity, config, object : PAGSdk.PAGInitCallback {
            override fun success() {
                loadInter()
                loadReward()
            }

            override fun fail(code: Int, message: String) {
                App.log("pangle init: $message")
            }
        })
    }

    /**
     * Passes a loaded ad through, and turns an error into a log line plus null, so each slot's
     * setter also clears the slot on failure.
     */
    private fun <T> listener(loaded: (T?) -> Unit) = object : PAGLoadListener<T> {
        override fun onAdLoaded(ad: T) = loaded(ad)

        override fun onError(code: Int, message: String) {
            App.log("pangle: $message")
            loaded(null)
        }
    }

    private fun loadInter() {
        PAGInterstitialAd.loadAd(AdsUtils.PANGLE_INTERSTITIAL, PAGInterstitialRequest(), listener { interstitialAd = it })
    }

    private fun loadReward() {
        PAGRewardedAd.loadAd(AdsUtils.PANGLE_REWARD, PAGRewardedRequest(), listener { rewardedAd = it })
    }

    fun isInterLoaded() = interstitialAd != null

    fun isRewardLoaded() = rewardedAd != null

    /**
     * reload runs before callback, so the next ad is already requested when the caller continues.
     */
    private fun closedListener(callback: () -> Unit, reload: () -> Unit) = object : PAGAdInteractionListener {
        override fun onAdShowed() {}

        override fun onAdClicked() {}

        override fun onAdDismissed() {
            reload()
            callback()
        }
    }

    /**
     * The callback runs once the ad is closed, or at once when none is loaded.
     */
    fun showInter(activity: Activity, callback: () -> Unit) {
        // With no ad loaded, nothing is shown and the callback runs at once.
        val ad = interstitialAd ?: return callback()
        // Cleared before show, so a second call while the ad is up takes the no-ad branch.
        interstitialAd = null
        ad.setAdInteractionListener(closedListener(callback) {
            // Each dismissal draws a new AdsUtils.random from the inclusive range, then requests
            // the next interstitial.
            AdsUtils.random = (AdsUtils.INTERSTITIAL_RANDOM_START..AdsUtils.INTERSTITIAL_RANDOM_END).random()
            loadInter()
        })
        ad.show(activity)
    }

    fun showReward(activity: Activity, callback: () -> Unit) {
        val ad = rewardedAd ?: return callback()
        rewardedAd = null
        ad.setAdInteractionListener(closedListener(callback) { loadReward() })
        ad.show(activity)
    }

    fun loadBanner(activity: Activity, viewGroup: ViewGroup) {
        PAGBannerAd.loadAd(AdsUtils.PANGLE_BANNER, PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), listener<PAGBannerAd> { ad ->
            if (ad != null) {
                // Only a successful load replaces the container's views; on error the old contents
                // stay.
                viewGroup.removeAllViews()
                viewGroup.addView(ad.bannerView)
            }
        })
    }
}
