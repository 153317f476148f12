/*
 * Routes ad requests across up to three ranked provider slots, ADS_1, ADS_2 and ADS_3, which hold
 * "ADMOB", "FAN" or "PANGLE". The slots must be set before init runs, because init reads them once
 * to start each named provider and to choose a single source for app-open ads. Interstitials fall
 * through the slots in order and show the first loaded ad; if none is loaded, the callback runs
 * directly. Rewards try the first two slots and then fall back to the interstitial chain. Banners
 * load from whichever slot method the caller picks, and native ads are served only when Admob
 * holds the first slot.
 */
package net.dalrevio.utils

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import net.dalrevio.activity.App

object AdsUtils {
    var ADS_1 = ""
    var ADS_2 = ""
    var ADS_3 = ""
    /**
     * Filled by init in slot order. Empty strings and duplicates are kept, and each further call
     * to init appends all three slots again.
     */
    private val adsList = arrayListOf<String>()

    // Admob
    var ADMOB_BANNER = ""
    var ADMOB_INTERSTITIAL = ""
    var ADMOB_OPEN = ""
    var ADMOB_NATIVE = ""
    var ADMOB_REWARD = ""

    // Audience Network
    var FAN_BANNER = ""
    var FAN_INTERSTITIAL = ""
    var FAN_REWARD = ""

    // Pangle
    var PANGLE_APP_ID = ""
    var PANGLE_BANNER = ""
    var PANGLE_INTERSTITIAL = ""
    var PANGLE_OPEN = ""
    var PANGLE_REWARD = ""

    var INTERSTITIAL_RANDOM_START = 3
    var INTERSTITIAL_RANDOM_END = 5

    var NATIVE_RANDOM_START = 3
    var NATIVE_RANDOM_END = 5

    /**
     * Divisor used by showInterstitialWithCount. It must not be zero, since tapCount % 0 throws
     * ArithmeticException. It is reset to 1 after every shown interstitial, so a caller who wants
     * ads spaced out must set it again.
     */
    var random = 1
    private var tapCount = 1

    /**
     * Works only if the slot fields already hold provider names. An empty or unrecognised slot
     * adds no provider init.
     */
    fun init(activity: Activity, isConsent: Boolean) {
        // add ads to array list
        adsList.add(ADS_1)
        adsList.add(ADS_2)
        adsList.add(ADS_3)
        initAds(activity, ADS_1, isConsent)
        initAds(activity, ADS_2, isConsent)
        initAds(activity, ADS_3, isConsent)
        // app open ads come from one provider only, Admob first
        if (adsList.contains("ADMOB")) {
            App.log("ads app open: contains admob")
            BeeOpenAds(App.instance, isConsent)
        } else {
            App.log("ads app open: not contains admob")
            // Pangle is checked only when no slot names Admob. With neither provider in any slot,
            // no app-open object is created.
            if (adsList.contains("PANGLE")) {
                App.log("ads app open: contains pangle")
                PangleOpenAds(App.instance)
            }
        }
    }

    /**
     * A provider named in two slots gets its init call twice, once per slot.
     */
    private fun initAds(activity: Activity, adsProvider: String, isConsent: Boolean) {
        when (adsProvider) {
            "ADMOB" -> {
                AdmobUtils.init(activity, isConsent)
            }
            "FAN" -> {
                FanUtils.init(activity)
            }
            "PANGLE" -> {
                PangleUtils.init(activity, isConsent)
            }
        }
    }

    /**
     * Checks Admob and Pangle without looking at the slots, so it can return true for a provider
     * that no slot names. FAN has no reward check here.
     */
    fun isRewardLoaded(): Boolean {
        return AdmobUtils.isRewardLoaded() || PangleUtils.isRewardLoaded()
    }

    /**
     * Only Admob and Pangle serve rewards. A first slot of "FAN", empty or anything else goes
     * straight to the second step.
     */
    fun showReward(activity: Activity, callback: () -> Unit) {
        when (ADS_1) {
            "ADMOB" -> {
                if (AdmobUtils.isRewardLoaded()) {
                    AdmobUtils.showReward(activity, callback)
                } else {
                    showRewardSecond(activity, callback)
                }
            }
            "PANGLE" -> {
                if (PangleUtils.isRewardLoaded()) {
                    PangleUtils.showReward(activity, callback)
                } else {
                    showRewardSecond(activity, callback)
                }
            }
            else -> {
                showRewardSecond(activity, callback)
            }
        }
    }

    /**
     * Pangle is tried as a backup whenever ADS_2 is not "PANGLE". For example, with ADS_1 "ADMOB",
     * ADS_2 "FAN" and no Admob reward, a loaded Pangle reward is shown even though no slot names
     * Pangle. Otherwise the interstitial chain restarts from ADS_1.
     */
    private fun showRewardSecond(activity: Activity, callback: () -> Unit) {
        when (ADS_2) {
            "ADMOB" -> {
                when {
                    AdmobUtils.isRewardLoaded() -> {
                        AdmobUtils.showReward(activity, callback)
                    }
                    PangleUtils.isRewardLoaded() -> {
                        PangleUtils.showReward(activity, callback)
                    }
                    else -> {
                        showInterstitial(activity, callback)
                    }
                }
            }
            "PANGLE" -> {
                if (PangleUtils.isRewardLoaded()) {
                    PangleUtils.showReward(activity, callback)
                } else {
                    showInterstitial(activity, callback)
                }
            }
            else -> {
                when {
                    PangleUtils.isRewardLoaded() -> {
                        PangleUtils.showReward(activity, callback)
                    }
                    else -> {
                        showInterstitial(activity, callback)
                    }
                }
            }
        }
    }

    /**
     * show interstitial with count
     */
    fun showInterstitialWithCount(activity: Activity, callback: () -> Unit) {
        // The counter is raised before the test, and it starts at 1. With random set to 3, the
        // first call gives 2 % 3 = 1, so only the callback runs. The second call gives 3 % 3 = 0,
        // so the ad is shown, tapCount becomes 0 and random becomes 1. From then on every call
        // shows an ad.
        tapCount++
        if (tapCount % random == 0) {
            showInterstitial(activity, callback)
            tapCount = 0
            random = 1
        } else {
            callback()
        }
    }

    /**
     * First step of a three-slot chain. For example, if ADS_1 is "FAN" but not loaded and ADS_2 is
     * "ADMOB" and loaded, the Admob interstitial is shown.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        when (ADS_1) {
            "ADMOB" -> {
                if (AdmobUtils.isInterLoaded()) {
                    AdmobUtils.showInter(activity, callback)
                } else {
                    showInterSecond(activity, callback)
                }
            }
            "FAN" -> {
                if (FanUtils.isInterLoaded()) {
                    FanUtils.showInter(activity, callback)
                } else {
                    showInterSecond(activity, callback)
                }
            }
            "PANGLE" -> {
                if (PangleUtils.isInterLoaded()) {
                    PangleUtils.showInter(activity, callback)
                } else {
                    showInterSecond(activity, callback)
                }
            }
            else -> {
                showInterSecond(activity, callback)
            }
        }
    }

    private fun showInterSecond(activity: Activity, callback: () -> Unit) {
        when (ADS_2) {
            "ADMOB" -> {
                if (AdmobUtils.isInterLoaded()) {
                    AdmobUtils.showInter(activity, callback)
                } else {
                    showInterThird(activity, callback)
                }
            }
            "FAN" -> {
                if (FanUtils.isInterLoaded()) {
                    FanUtils.showInter(activity, callback)
                } else {
                    showInterThird(activity, callback)
                }
            }
            "PANGLE" -> {
                if (PangleUtils.isInterLoaded()) {
                    PangleUtils.showInter(activity, callback)
                } else {
                    showInterThird(activity, callback)
                }
            }
            else -> {
                showInterThird(activity, callback)
            }
        }
    }

    /**
     * Last step of the chain. This is the only interstitial path that runs the callback itself, so
     * the caller goes on even when no slot has an ad ready.
     */
    private fun showInterThird(activity: Activity, callback: () -> Unit) {
        when (ADS_3) {
            "ADMOB" -> {
                if (AdmobUtils.isInterLoaded()) {
                    AdmobUtils.showInter(activity, callback)
                } else {
                    callback()
                }
            }
            "FAN" -> {
                if (FanUtils.isInterLoaded()) {
                    FanUtils.showInter(activity, callback)
                } else {
                    callback()
                }
            }
            "PANGLE" -> {
                if (PangleUtils.isInterLoaded()) {
                    PangleUtils.showInter(activity, callback)
                } else {
                    callback()
                }
            }
            else -> {
                callback()
            }
        }
    }

    /**
     * There is no fallback to the other slots here. An empty or unknown ADS_1 leaves the view
     * untouched, and the caller decides whether to try loadBannerSecond.
     */
    fun loadBanner(activity: Activity, view: ViewGroup) {
        when (ADS_1) {
            "ADMOB" -> {
                AdmobUtils.loadBanner(activity, view)
            }
            "FAN" -> {
                FanUtils.loadBanner(activity, view)
            }
            "PANGLE" -> {
                PangleUtils.loadBanner(activity, view)
            }
        }
    }

    /**
     * Same rule as loadBanner, but driven by ADS_2.
     */
    fun loadBannerSecond(activity: Activity, view: ViewGroup) {
        when (ADS_2) {
            "ADMOB" -> {
                AdmobUtils.loadBanner(activity, view)
            }
            "FAN" -> {
                FanUtils.loadBanner(activity, view)
            }
            "PANGLE" -> {
                PangleUtils.loadBanner(activity, view)
            }
        }
    }

    /**
     * Same rule as loadBanner, but driven by ADS_3.
     */
    fun loadBannerThird(activity: Activity, view: ViewGroup) {
        when (ADS_3) {
            "ADMOB" -> {
                AdmobUtils.loadBanner(activity, view)
            }
            "FAN" -> {
                FanUtils.loadBanner(activity, view)
            }
            "PANGLE" -> {
                PangleUtils.loadBanner(activity, view)
            }
        }
    }

    /**
     * Native ads come from Admob in the first slot only; otherwise the block runs at once.
     */
    fun loadNative(activity: Activity, block: () -> Unit) {
        if (isAdmob()) AdmobUtils.loadNative(activity, block) else block()
    }

    /**
     * Returns null unless ADS_1 is "ADMOB". Otherwise isPortrait is passed through to AdmobUtils
     * unchanged.
     */
    fun getNative(isPortrait: Boolean): NativeAd? {
        var native: NativeAd? = null
        if (isAdmob()) native = AdmobUtils.getNative(isPortrait)
        return native
    }

    /**
     * Returns false whenever the first slot is not Admob, whatever the other providers hold.
     */
    fun isNativeLoaded(): Boolean {
        var isLoaded = false
        if (isAdmob()) isLoaded = AdmobUtils.isLoaded()
        return isLoaded
    }

    /**
     * The match is exact and case-sensitive, so "admob" in lower case does not count.
     */
    private fun isAdmob(): Boolean {
        return ADS_1 == "ADMOB"
    }
}
