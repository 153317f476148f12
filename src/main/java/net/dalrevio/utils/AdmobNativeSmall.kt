/*
 * Shows a small native ad inside a FrameLayout. The constructor inflates the NativeSmall layout
 * into this view. setNativeAd then registers the headline, body, icon and call-to-action views
 * with the NativeAdView, fills them from the ad, hides a missing body or icon, and hands the ad to
 * the view. The ad is kept so that destroyNative can release it when the host is done.
 */
package net.dalrevio.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import net.dalrevio.databinding.NativeSmallBinding

// Native Layout
class AdmobNativeSmall @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Kept so it can be released in destroyNative(). */
    private var nativeAd: NativeAd? = null
    private val binding: NativeSmallBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout.
        binding = NativeSmallBinding.inflate(inflater, this)
    }

    fun setNativeAd(nativeAd:NativeAd) {
        this.nativeAd = nativeAd
        val nativeAdView: NativeAdView = binding.nativeAdView

        nativeAdView.headlineView = binding.primary
        nativeAdView.bodyView = binding.secondary
        val icon = binding.icon
        nativeAdView.callToActionView = binding.adCallToAction
        // Clipping to the outline lets the icon follow the shape of its background.
        icon.clipToOutline = true
        nativeAdView.iconView = icon

        (nativeAdView.headlineView as TextView).text = nativeAd.headline

        // Set other ad assets.
        if (nativeAd.body == null) {
            (nativeAdView.bodyView as TextView).visibility = View.INVISIBLE
        } else {
            (nativeAdView.bodyView as TextView).visibility = View.VISIBLE
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }
        // A missing icon is set to GONE and frees its space, whereas a missing body is set to
        // INVISIBLE and keeps its space.
        if (nativeAd.icon == null) {
            (nativeAdView.iconView as ImageView).visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            (nativeAdView.iconView as ImageView).visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd)
    }

    private fun adHasOnlyStore(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }

    val nativeAdView: NativeAdView
        get() = binding.nativeAdView

    /**
     * Releases the ad only if setNativeAd has been called; the reference is not cleared
     * afterwards.
     */
    fun destroyNative() {
        if (nativeAd!=null) {
            nativeAd!!.destroy()
        }
    }
}
