/*
 * Keeps the current Audience Network interstitial in a field that loadInter replaces before the
 * load finishes, so readiness comes from the ad's own isAdLoaded flag. showInter parks the
 * caller's callback in onClosed. The dismissal listener runs it, draws a new AdsUtils.random and
 * starts the next load.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import net.dalrevio.activity.App

/**
 * Audience Network: an interstitial loaded at init and again after each show, and banners.
 */
object FanUtils {
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set only between a successful show call and the dismissal.
     */
    private var onClosed: (() -> Unit)? = null

    fun init(activity: Activity) {
        AudienceNetworkAds.initialize(activity)
        loadInter(activity)
    }

    private fun loadInter(activity: Activity) {
        val ad = InterstitialAd(activity, AdsUtils.FAN_INTERSTITIAL)
        interstitialAd = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(ad: Ad) {}

            override fun onError(ad: Ad, error: AdError) {
                App.log("fan interstitial: ${error.errorMessage}")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                onClosed?.invoke()
                onClosed = null
                AdsUtils.random = (AdsUtils.INTERSTITIAL_RANDOM_START..AdsUtils.INTERSTITIAL_RANDOM_END).random()
                loadInter(activity)
            }
        }).build())
    }

    fun isInterLoaded() = interstitialAd?.isAdLoaded == true

    /**
     * The callback runs once the ad is closed, or at once when none is loaded or it can't show.
     */
    fun showInter(activity: Activity, callback: () -> Unit) {
        val ad = interstitialAd
        if (ad == null || !ad.isAdLoaded) return callback()
        onClosed = callback
        // show returns false when the ad cannot be displayed; the parked callback is cleared first
        // so the listener cannot run it a second time, then it runs at once.
        if (!ad.show()) {
            onClosed = null
            callback()
        }
    }

    fun loadBanner(activity: Activity, viewGroup: ViewGroup) {
        val adView = AdView(activity, AdsUtils.FAN_BANNER, AdSize.BANNER_HEIGHT_50)
        // Clearing the container first keeps a single 50-dp-high banner in it.
        viewGroup.removeAllViews()
        viewGroup.addView(adView)
        adView.loadAd()
    }
}
