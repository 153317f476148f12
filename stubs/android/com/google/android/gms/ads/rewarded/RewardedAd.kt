/*
 * Stand-in for Google's rewarded ads (see com.google.android.gms.ads.Ads.kt): a shown ad grants
 * its reward, then closes.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.answer

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardedAd private constructor(val adUnitId: String) : FullScreenAd() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        // A fixed reward is granted before anything is shown. The real ad grants it only after the
        // user has watched.
        listener.onUserEarnedReward(RewardItem(1, "unlock"))
        present()
    }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            answer(callback) { RewardedAd(adUnitId) }
    }
}
