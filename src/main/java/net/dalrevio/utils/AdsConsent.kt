/*
 * Refreshes the stored consent information and, when that succeeds, shows the consent form only if
 * one is required. Either way the callback gets canRequestAds(), read after the form closes or the
 * update fails.
 */
package net.dalrevio.utils

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Asks the consent service first, showing its form when one is required, and then reports
 * whether ads may be personalised. The callback is reached on success and on failure alike.
 */
object AdsConsent {
    fun request(activity: Activity, callback: (isConsent: Boolean) -> Unit) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                callback(consentInformation.canRequestAds())
            }
        }, {
            // On a failed update the value comes from the consent state stored before.
            callback(consentInformation.canRequestAds())
        })
    }
}
