/*
 * ForegroundCallbacks turns activity lifecycle events into one onForeground call per return to the
 * app, and BeeOpenAds uses that call to show its app-open ad. The ad slot is filled by an async
 * load at construction and refilled after each dismissal.
 */
package net.dalrevio.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import net.dalrevio.activity.App

/**
 * Calls onForeground when the app comes back to the foreground: an activity starts right after a
 * stop. Moving between the app's own screens, the next activity starts before the previous one
 * stops, after its pause; a rotation's stop is a change of configuration, not a leave. Each
 * MainActivity runs AdsUtils.init again, so the newest one takes the place of the one before.
 */
abstract class ForegroundCallbacks(app: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * True only between a stop that is not a rotation and the next pause or start.
     */
    private var left = false

    init {
        // The companion field is shared by every instance, so an older BeeOpenAds stops getting
        // events and its loaded ad is never shown.
        current?.let { app.unregisterActivityLifecycleCallbacks(it) }
        current = this
        app.registerActivityLifecycleCallbacks(this)
    }

    abstract fun onForeground(activity: Activity)

    override fun onActivityStarted(activity: Activity) {
        // Trace: home pressed on A gives pause (false) then stop (true); on return, start A sees
        // true, calls onForeground once, and the flag is cleared.
        if (left) onForeground(activity)
        left = false
    }

    override fun onActivityStopped(activity: Activity) {
        left = !activity.isChangingConfigurations
    }

    override fun onActivityPaused(activity: Activity) {
        left = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        var current: ForegroundCallbacks? = null
    }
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
        // Emptied before showing, so another return to the foreground meanwhile shows nothing.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = load()
        }
        ad.show(activity)
    }
}
