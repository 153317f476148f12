/*
 * Stand-in for Google's interstitial ads (see com.google.android.gms.ads.Ads.kt).
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.answer

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

class InterstitialAd private constructor(val adUnitId: String) : FullScreenAd() {
    /**
     * Displays nothing; only the callbacks run.
     */
    fun show(activity: Activity) = present()

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            answer(callback) { InterstitialAd(adUnitId) }
    }
}
