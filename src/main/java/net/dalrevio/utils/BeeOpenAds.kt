package net.dalrevio.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import net.dalrevio.activity.App

/**
 * Calls onForeground when the app comes back to the foreground: an activity starts while none
 * was started. It is created from a visible activity (AdsUtils.init runs from MainActivity), so
 * one activity counts as started already.
 */
abstract class ForegroundCallbacks(app: Application) : Application.ActivityLifecycleCallbacks {
    private var started = 1

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    abstract fun onForeground(activity: Activity)

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) onForeground(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

/**
 * Admob app-open ad: loaded at once and again after each show, shown when the app comes back to
 * the foreground.
 */
class BeeOpenAds(private val app: App, private val isConsent: Boolean) : ForegroundCallbacks(app) {
    private var appOpenAd: AppOpenAd? = null

    init {
        load()
    }

    private fun load() {
        AppOpenAd.load(app, AdsUtils.ADMOB_OPEN, AdmobUtils.request(isConsent), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                App.log("admob app open: ${error.message}")
            }
        })
    }

    override fun onForeground(activity: Activity) {
        val ad = appOpenAd ?: return
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = load()
        }
        ad.show(activity)
    }
}
