/*
 * Stand-in for Google's mobile ads SDK (not served here; ad services are not rebuilt): only the
 * members this app's ad classes call. Every load answers "no fill" on the main thread, unless a
 * test's own call sets MobileAds.fill; then loads succeed and a shown ad closes at once.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

internal fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Calls [callback] later with a new ad when filling, else with a no-fill error. */
internal fun <T> answer(callback: AdLoadCallback<T>, ad: () -> T) = onMain {
    if (MobileAds.fill) callback.onAdLoaded(ad()) else callback.onAdFailedToLoad(LoadAdError.noFill())
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

object MobileAds {
    /** Stand-in only: set by a test to make loads fill. */
    @JvmStatic
    var fill = false

    /**
     * The context is ignored, and the listener gets no argument. The real listener receives an
     * InitializationStatus.
     */
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = onMain { listener.onInitializationComplete() }
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = HashMap<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapter: Class<*>, bundle: Bundle) = apply { extras[adapter] = bundle }
        fun build() = AdRequest(extras)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        fun noFill() = LoadAdError(3, "No fill.")
    }
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

/** A full-screen ad: shown, it reports itself showed and then dismissed. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Nothing is drawn. The showed callback fires at once, dismissed follows on the next
     * main-looper turn, and a show never fails.
     */
    protected fun present() {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        onMain { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }
}

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

/** A banner: stays empty, as no ad fills it. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    /**
     * The request and the ad unit id are ignored.
     */
    fun loadAd(request: AdRequest) = onMain {
        if (MobileAds.fill) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(LoadAdError.noFill())
    }
}

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) = onMain {
        if (MobileAds.fill) {
            // Every filled load gives the same fixed ad, with no icon.
            builder.nativeListener?.onNativeAdLoaded(NativeAd("Stand-in ad", "A native ad filled by a test.", null))
        } else {
            builder.adListener?.onAdFailedToLoad(LoadAdError.noFill())
        }
    }

    class Builder(context: Context, val adUnitId: String) {
        internal var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(this)
    }
}
