/*
 * Stand-in for Google's app-open ads (see com.google.android.gms.ads.Ads.kt).
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.answer

class AppOpenAd private constructor(val adUnitId: String) : FullScreenAd() {
    fun show(activity: Activity) {
        // Nothing is displayed; only the counter and the callbacks record the show.
        shown++
        present()
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        /** Stand-in only: how many app-open ads were shown, for a test to read. */
        var shown = 0

        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            answer(callback) { AppOpenAd(adUnitId) }
    }
}
