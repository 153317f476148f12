/*
 * Keeps one loaded interstitial, one rewarded ad and one native ad in object fields shared by
 * every caller, plus the consent flag that request applies to each ad request. init must run
 * first: it stores the flag and starts both full-screen loads once the SDK has initialised. A show
 * call empties its slot before showing. Until an ad is in its slot, showInter and showReward just
 * run the callback.
 */
package net.dalrevio.utils

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import net.dalrevio.activity.App

/**
 * Admob: interstitial and rewarded ads are loaded at init and again after each show; banners and
 * the native ad on request. Without consent, requests ask for non-personalised ads.
 */
object AdmobUtils {
    /**
     * Stays false before init, so earlier requests are non-personalised.
     */
    private var isConsent = false
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var nativeAd: NativeAd? = null

    fun init(activity: Activity, isConsent: Boolean) {
        this.isConsent = isConsent
        MobileAds.initialize(activity) {
            loadInter(activity)
            loadReward(activity)
        }
    }

    /**
     * The default is read at each call, so it follows the value stored by init; BeeOpenAds passes
     * its own.
     */
    fun request(isConsent: Boolean = this.isConsent): AdRequest {
        val builder = AdRequest.Builder()
        if (!isConsent) {
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
        }
        return builder.build()
    }

    private fun loadInter(activity: Activity) {
        InterstitialAd.load(activity, AdsUtils.ADMOB_INTERSTITIAL, request(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                App.log("admob interstitial: ${error.message}")
                // The slot stays empty after a failure, so isInterLoaded is false and showInter
                // runs its callback at once.
                interstitialAd = null
            }
        })
    }

    private fun loadReward(activity: Activity) {
        RewardedAd.load(activity, AdsUtils.ADMOB_REWARD, request(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                App.log("admob reward: ${error.message}")
                rewardedAd = null
            }
        })
    }

    fun isInterLoaded() = interstitialAd != null

    fun isRewardLoaded() = rewardedAd != null

    /**
     * The callback runs once the ad is closed, or at once when it can't be shown.
     */
    fun showInter(activity: Activity, callback: () -> Unit) {
        val ad = interstitialAd ?: return callback()
        // Emptied before showing, so a second call while this ad is up runs its callback instead
        // of reusing the ad.
        interstitialAd = null
        ad.fullScreenContentCallback = closedCallback(callback) {
            // The next interstitial comes after a new random number of taps.
            AdsUtils.random = (AdsUtils.INTERSTITIAL_RANDOM_START..AdsUtils.INTERSTITIAL_RANDOM_END).random()
            loadInter(activity)
        }
        ad.show(activity)
    }

    fun showReward(activity: Activity, callback: () -> Unit) {
        val ad = rewardedAd ?: return callback()
        rewardedAd = null
        ad.fullScreenContentCallback = closedCallback(callback) { loadReward(activity) }
        // The reward is only logged; the caller's callback runs on close whether or not the reward
        // was earned.
        ad.show(activity) { App.log("admob reward earned: ${it.amount}") }
    }

    /**
     * Both the dismissal and the failed show start loading the next ad first and then run the
     * caller's callback.
     */
    private fun closedCallback(callback: () -> Unit, reload: () -> Unit) = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            reload()
            callback()
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            reload()
            callback()
        }
    }

    fun loadBanner(activity: Activity, viewGroup: ViewGroup) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = AdsUtils.ADMOB_BANNER
        // Clearing the container first keeps a single banner in it however often this runs.
        viewGroup.removeAllViews()
        viewGroup.addView(adView)
        adView.loadAd(request())
    }

    /**
     * The block runs once the native ad has loaded or failed to.
     */
    fun loadNative(activity: Activity, block: () -> Unit) {
        AdLoader.Builder(activity, AdsUtils.ADMOB_NATIVE)
            .forNativeAd {
                // Each loaded ad replaces the stored one; block runs on success and on failure
                // alike, so callers read the result through isLoaded or getNative.
                nativeAd = it
                block()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    App.log("admob native: ${error.message}")
                    nativeAd = null
                    block()
                }
            })
            .build()
            .loadAd(request())
    }

    /**
     * Null before any native load and after a failed one.
     */
    fun getNative(isPortrait: Boolean): NativeAd? = nativeAd

    fun isLoaded() = nativeAd != null
}
