/*
 * Builds the pages of a swipeable pager from a list in which each entry is either an image or an
 * ad slot, marked by the category name "native_ads". instantiateItem inflates the page view, adds
 * it to the container and returns that same view as the page key, and isViewFromObject and
 * destroyItem both rely on that key.
 */
package net.dalrevio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import net.dalrevio.R
import net.dalrevio.model.ModelPfp
import net.dalrevio.utils.AdmobNativeFull
import net.dalrevio.utils.AdsUtils

class AdapterDetails(
    private val context: Context,
    private val wallpaperList: ArrayList<ModelPfp>
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = wallpaperList.size

    /**
     * A page matches its key only when it is the very view returned from instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View

        if (wallpaperList[position].categoryName != "native_ads") {

            view = inflater.inflate(R.layout.item_details, container, false)

            val itemImage = view.findViewById<ImageView>(R.id.itemImage)
            // The entry's id is passed to Glide as the image source.
            Glide.with(context)
                .load(wallpaperList[position].id)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemImage)

            container.addView(view)
        } else {

            view = inflater.inflate(R.layout.item_native, container, false)

            val nativeTemplate = view.findViewById<AdmobNativeFull>(R.id.nativeTemplate)

            // When no native ad is loaded, the ad page is still added, with its template left
            // unfilled.
            if (AdsUtils.isNativeLoaded()) {
                AdsUtils.getNative(true)?.let {
                    nativeTemplate.setNativeAd(it)
                }
            }

            container.addView(view)
        }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
