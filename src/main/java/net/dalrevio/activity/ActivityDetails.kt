/*
 * Shows a swipeable pager of wallpapers, with native ad pages mixed in, and lets the user share,
 * favourite, download or edit the page on screen. onCreate sets up the ad area first. It then
 * builds the mixed list and start position from the intent, and only then the pager and buttons,
 * so setupAdsNative must run before setupPager. wallpaperList is the shared state: every action
 * indexes it with the pager's currentItem. Each item's id doubles as the image address passed to
 * Glide, the downloader and the editor.
 */
package net.dalrevio.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import net.dalrevio.R
import net.dalrevio.adapter.AdapterDetails
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityDetailsBinding
import net.dalrevio.model.ModelPfp
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.Downloader
import net.dalrevio.utils.Utils

class ActivityDetails : BaseActivity<ActivityDetailsBinding>() {

    /**
     * Index in wallpaperList, not in the intent's list, of the item opened first; stays 0 when the
     * requested id is not found.
     */
    private var position = 0
    /**
     * Intent items plus ad placeholders, in pager order; filled once in setupAdsNative.
     */
    private var wallpaperList: ArrayList<ModelPfp> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadNativeAds()
        setupAdsNative()
        setupPager()
        setupButton()
    }

    /**
     * Falls back to a banner when no native ad is ready; if one is ready but getNative returns
     * null, neither view is made visible.
     */
    private fun loadNativeAds() {
        if (!AdsUtils.isNativeLoaded()) {
            binding.bannerView.visibility = View.VISIBLE
            AdsUtils.loadBanner(this, binding.adsView)
        } else {
            val ad = AdsUtils.getNative(true)
            if (ad != null) {
                binding.nativeView.visibility = View.VISIBLE
                binding.nativeView.setNativeAd(ad)
            }
        }
    }

    private fun setupAdsNative() {
        // The intent must carry the "details" list and the "id" string; if either is missing, the
        // cast or the !! throws and the screen fails to start.
        val itemList = intent.getParcelableArrayListExtra<ModelPfp>("details") as ArrayList<ModelPfp>
        val selectedId = intent.getStringExtra("id")!!
        // Interval at which a native ad page is inserted between wallpapers
        val adInterval = (AdsUtils.NATIVE_RANDOM_START..AdsUtils.NATIVE_RANDOM_END).shuffled().last()

        for (i in itemList.indices) {
            // An ad page goes before every item whose index is a nonzero multiple of adInterval.
            // With adInterval 5 and 12 items, ads go before items 5 and 10, giving 14 pages, so
            // item 5 lands at index 6 and item 10 at index 12. No placeholders are added while no
            // native ad is loaded.
            if (AdsUtils.isNativeLoaded() && i % adInterval == 0 && i != 0) {
                wallpaperList.add(ModelPfp("native_ads", "native_ads"))
            }
            wallpaperList.add(itemList[i])
        }

        // Searches the mixed list rather than itemList, so the start index accounts for ad pages
        // inserted before the selected item.
        for ((index, modelPfp) in wallpaperList.withIndex()) {
            if (modelPfp.id == selectedId) {
                position = index
                break
            }
        }
    }

    private fun setupPager() {
        // Sets the heart icon for the first page here, because the page listener is attached only
        // after currentItem is set and so does not report it.
        setIsFavourite(position)

        binding.viewPager.adapter = AdapterDetails(this, wallpaperList)
        binding.viewPager.currentItem = position
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Ad placeholders are recognised by the "native_ads" category; on those pages the
                // action buttons and the banner are hidden, and any wallpaper page shows them
                // again.
                binding.linearButton.visibility = if (wallpaperList[position].categoryName == "native_ads") View.GONE else View.VISIBLE
                binding.adsView.visibility = if (wallpaperList[position].categoryName == "native_ads") View.GONE else View.VISIBLE
                binding.buttonFavourite.visibility = if (wallpaperList[position].categoryName == "native_ads") View.GONE else View.VISIBLE

                setIsFavourite(position)
            }
        })
    }

    private fun setupButton() {
        binding.buttonShare.setOnClickListener {
            shareImage()
        }
        binding.buttonFavourite.setOnClickListener {
            setFavourite()
        }
        binding.buttonDownload.setOnClickListener {
            downloadImage()
        }
        binding.buttonEdit.setOnClickListener {
            editPicture()
        }
    }

    /**
     * Favourite state is inferred from whether the lookup succeeds: any exception from getById or
     * from reading its result means the item is treated as not stored, and the outline icon is
     * shown.
     */
    private fun setIsFavourite(position: Int) {
        val id = wallpaperList[position].id
        try {
            App.database.getById(id).categoryName
            binding.buttonFavourite.setImageResource(R.drawable.ic_favorite_fill_dark)
        } catch (e: Exception) {
            binding.buttonFavourite.setImageResource(R.drawable.ic_favorite)
        }
    }

    /**
     * Toggles by using insert as the test: if insert throws for any reason, the item is treated as
     * already favourite and is deleted instead.
     */
    private fun setFavourite() {
        try {
            App.database.insert(wallpaperList[binding.viewPager.currentItem])
            binding.buttonFavourite.setImageResource(R.drawable.ic_favorite_fill_dark)
            App.toast("added to favorite")
        } catch (e: Exception) {
            App.database.delete(wallpaperList[binding.viewPager.currentItem].id)
            binding.buttonFavourite.setImageResource(R.drawable.ic_favorite)
            App.toast("removed from favorite")
        }
    }

    private fun shareImage() {
        this.binding.progressBar.visibility = View.VISIBLE
        val url = wallpaperList[binding.viewPager.currentItem].id
        // Loads the current image as a Bitmap off the main thread via submit, so only the listener
        // handles the result; returning false from either callback lets Glide continue its normal
        // handling.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .listener(object : RequestListener<Bitmap?> {
                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    // Moves to the main thread and waits 1.5 seconds before hiding the spinner and
                    // opening the share sheet; the Handler gets the main looper because the
                    // coroutine runs on Dispatchers.Main.
                    CoroutineScope(Dispatchers.Main).launch {
                        Handler(Looper.myLooper()!!).postDelayed({
                            binding.progressBar.visibility = View.GONE
                            prepareShareIntent(resource)
                        }, 1500)
                    }
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                    runOnUiThread {
                        binding.progressBar.visibility = View.GONE
                        App.toast("Picture can't be loaded")
                    }
                    return false
                }
            })
            .submit()
    }

    /**
     * Sends the app name plus a store address built from the package name as text, and the saved
     * PNG as a stream; if saving failed, the stream extra is null and only the text goes out.
     */
    fun prepareShareIntent(bmp: Bitmap) {
        val uri: Uri? = getLocalBitmapUri(bmp)
        val shareText = getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + this.packageName
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/*"
        startActivity(Intent.createChooser(shareIntent, "Share Opportunity"))
    }

    @Suppress("DEPRECATION")
    private fun getLocalBitmapUri(bmp: Bitmap): Uri? {
        var uri: Uri? = null
        // Each share writes a new file named with the current millisecond time, so earlier shared
        // images are not overwritten.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png")
        try {
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out)
            try {
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The authority string must match the FileProvider the app declares, or getUriForFile
            // throws; only FileNotFoundException is caught in this method.
            uri = FileProvider.getUriForFile(this, this.packageName + ".fileprovider", file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * With a rewarded ad ready, the download runs from the dialogUnlock and showReward callbacks;
     * otherwise an interstitial is shown after a one-second delay. On both paths the spinner is
     * hidden right after startDownload is called, and the success toast is left to startDownload's
     * own callback.
     */
    private fun downloadImage() {
        this.binding.progressBar.visibility = View.VISIBLE
        val path = wallpaperList[binding.viewPager.currentItem].id
        if (AdsUtils.isRewardLoaded()) {
            Utils.dialogUnlock(this, binding.progressBar) {
                AdsUtils.showReward(this) {
                    Downloader.startDownload(this@ActivityDetails, path) {
                        App.toast("Picture saved successfully")
                    }
                    binding.progressBar.visibility = View.GONE
                }
            }
        } else {
            Handler(Looper.myLooper()!!).postDelayed({
                AdsUtils.showInterstitial(this) {
                    Downloader.startDownload(this@ActivityDetails, path) {
                        App.toast("Picture saved successfully")
                    }
                    binding.progressBar.visibility = View.GONE
                }
            }, 1000)
        }
    }

    /**
     * Passes the item's id as the "image" extra, which ActivityEdit requires and loads with Glide.
     */
    private fun editPicture() {
        val path = wallpaperList[binding.viewPager.currentItem].id
        val intent = Intent(this, ActivityEdit::class.java)
        intent.putExtra("image", path)
        startActivity(intent)
    }
}
