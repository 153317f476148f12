/*
 * Wraps the native_full layout in a FrameLayout and fills it from a loaded NativeAd. setNativeAd
 * registers the text, icon and button views with the NativeAdView, writes the ad's assets into
 * them, and then hands the ad over.
 */
package net.dalrevio.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import net.dalrevio.R
import net.dalrevio.databinding.NativeSmallBinding

/**
 * A native ad filling a whole page of the details pager.
 */
class AdmobNativeFull @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: NativeSmallBinding

    init {
        // With a root given, this inflate attaches the views to this layout, so bind can search
        // from this.
        LayoutInflater.from(context).inflate(R.layout.native_full, this)
        // native_full holds the same views under the same ids as native_small.
        binding = NativeSmallBinding.bind(this)
    }

    fun setNativeAd(nativeAd: NativeAd) {
        val nativeAdView = binding.nativeAdView
        nativeAdView.headlineView = binding.primary
        nativeAdView.bodyView = binding.secondary
        nativeAdView.iconView = binding.icon
        nativeAdView.callToActionView = binding.adCallToAction
        binding.primary.text = nativeAd.headline
        binding.secondary.text = nativeAd.body
        binding.icon.setImageDrawable(nativeAd.icon?.drawable)
        // The asset views are registered before this call, so the SDK has them when the ad is set.
        nativeAdView.setNativeAd(nativeAd)
    }
}
