/*
 * Stand-in for Google's native ads (see com.google.android.gms.ads.Ads.kt): the ad's texts and
 * icon, and the view that the app fills with them.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd(val headline: String?, val body: String?, val icon: Image?) {
    /**
     * Always null in this stub.
     */
    val store: String? = null
    val advertiser: String? = null

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }

    /** Nothing to release in the stand-in. */
    fun destroy() {}
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var registeredAd: NativeAd? = null
        private set

    /**
     * Only stores the ad; it tracks no clicks or impressions.
     */
    fun setNativeAd(ad: NativeAd) {
        registeredAd = ad
    }
}
