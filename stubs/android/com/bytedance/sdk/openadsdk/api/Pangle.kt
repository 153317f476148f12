/*
 * Stand-in for the Pangle ads SDK (not served here; ad services are not rebuilt): only the members
 * this app's ad classes call. Every load answers "no fill" on the main thread, unless a test's own
 * call sets PAGSdk.fill; then loads succeed and a shown ad closes at once.
 */
package com.bytedance.sdk.openadsdk.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

private fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

private fun <T> answer(listener: PAGLoadListener<T>, ad: () -> T) = onMain {
    if (PAGSdk.fill) listener.onAdLoaded(ad()) else listener.onError(20001, "No fill")
}

class PAGConfig private constructor(val appId: String, val gdprConsent: Int) {
    class Builder {
        private var appId = ""
        private var gdprConsent = -1
        fun appId(id: String) = apply { appId = id }
        fun setGDPRConsent(consent: Int) = apply { gdprConsent = consent }
        fun build() = PAGConfig(appId, gdprConsent)
    }
}

object PAGSdk {
    /** Stand-in only: set by a test to make loads fill. */
    @JvmStatic
    var fill = false

    interface PAGInitCallback {
        fun success()
        fun fail(code: Int, message: String)
    }

    internal var context: Context? = null

    fun init(context: Context, config: PAGConfig, callback: PAGInitCallback) {
        this.context = context.applicationContext
        // The config is ignored and the callback always reports success. The real SDK can call
        // fail instead.
        onMain { callback.success() }
    }
}

interface PAGLoadListener<T> {
    fun onAdLoaded(ad: T)
    fun onError(code: Int, message: String)
}

interface PAGAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}

/** A full-screen ad: shown, it reports itself showed and then dismissed. */
abstract class PAGFullScreenAd {
    private var listener: PAGAdInteractionListener? = null

    fun setAdInteractionListener(interactionListener: PAGAdInteractionListener) {
        listener = interactionListener
    }

    /**
     * Nothing is displayed. onAdShowed fires at once and onAdDismissed on the next main-looper
     * turn, with no click.
     */
    fun show(activity: Activity) {
        listener?.onAdShowed()
        onMain { listener?.onAdDismissed() }
    }
}

class PAGInterstitialRequest
class PAGRewardedRequest
class PAGAppOpenRequest

class PAGInterstitialAd private constructor() : PAGFullScreenAd() {
    companion object {
        fun loadAd(id: String, request: PAGInterstitialRequest, listener: PAGLoadListener<PAGInterstitialAd>) = answer(listener) { PAGInterstitialAd() }
    }
}

class PAGRewardedAd private constructor() : PAGFullScreenAd() {
    companion object {
        fun loadAd(id: String, request: PAGRewardedRequest, listener: PAGLoadListener<PAGRewardedAd>) = answer(listener) { PAGRewardedAd() }
    }
}

class PAGAppOpenAd private constructor() : PAGFullScreenAd() {
    companion object {
        fun loadAd(id: String, request: PAGAppOpenRequest, listener: PAGLoadListener<PAGAppOpenAd>) = answer(listener) { PAGAppOpenAd() }
    }
}

enum class PAGBannerSize { BANNER_W_320_H_50 }

class PAGBannerRequest(val size: PAGBannerSize)

/** A banner whose view stays empty. */
class PAGBannerAd private constructor(val bannerView: View) {
    companion object {
        fun loadAd(id: String, request: PAGBannerRequest, listener: PAGLoadListener<PAGBannerAd>) =
            answer(listener) { PAGBannerAd(View(PAGSdk.context)) }
    }
}
