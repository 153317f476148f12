/*
 * Stand-in for Meta's Audience Network SDK (not served here; ad services are not rebuilt): only
 * the members this app's ad classes call. Every load answers "no fill" on the main thread, unless
 * a test's own call sets AudienceNetworkAds.fill; then loads succeed and a shown ad closes at once.
 */
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

private fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

object AudienceNetworkAds {
    /** Stand-in only: set by a test to make loads fill. */
    @JvmStatic
    var fill = false

    /**
     * The body is empty here, whereas the real call starts the SDK.
     */
    fun initialize(context: Context) {}
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface InterstitialAdListener {
    fun onAdLoaded(ad: Ad)
    fun onError(ad: Ad, error: AdError)
    fun onInterstitialDismissed(ad: Ad)
}

class InterstitialAd(context: Context, val placementId: String) : Ad {
    var isAdLoaded = false
        private set
    private var listener: InterstitialAdListener? = null

    inner class LoadConfigBuilder {
        fun withAdListener(adListener: InterstitialAdListener) = apply { listener = adListener }
        fun build() = this
    }

    fun buildLoadAdConfig() = LoadConfigBuilder()

    fun loadAd(config: LoadConfigBuilder) = onMain {
        isAdLoaded = AudienceNetworkAds.fill
        if (isAdLoaded) listener?.onAdLoaded(this) else listener?.onError(this, AdError(1001, "No fill"))
    }

    /** Returns false when no ad is loaded; else the ad shows and closes. */
    fun show(): Boolean {
        if (!isAdLoaded) return false
        isAdLoaded = false
        // Nothing is displayed; only the dismissed callback follows on the main looper.
        onMain { listener?.onInterstitialDismissed(this) }
        return true
    }
}

enum class AdSize { BANNER_HEIGHT_50 }

/** A banner: stays empty, as no ad fills it. */
class AdView(context: Context, val placementId: String, val adSize: AdSize) : FrameLayout(context), Ad {
    fun loadAd() {}
}
