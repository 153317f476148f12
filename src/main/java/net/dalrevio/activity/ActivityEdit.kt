/*
 * Lets the user crop the image passed in the "image" extra to a square, rotate or flip it, and
 * save the result after a rewarded or interstitial ad. onCreate sets up the ad area, loads the
 * image into CropImageView, wires the buttons, then installs the toolbar with an up arrow. The
 * download handler reads the crop only when pressed, so the saved image includes every rotation
 * and flip made before.
 */
package net.dalrevio.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.core.hardware.display.DisplayManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import net.dalrevio.R
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityEditBinding
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.Downloader
import net.dalrevio.utils.Utils

class ActivityEdit : BaseActivity<ActivityEditBinding>() {

    private var width = 0
    private var height = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadNativeAds()
        setupImage()
        setupButton()
        binding.toolbar.title = getString(R.string.edit_picture)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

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

    /**
     * The toolbar's up arrow finishes the screen; every item, including that one, still goes on to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    private fun setupImage() {
        // From API 30 the metrics come from a context bound to the default display, because
        // WindowManager.defaultDisplay is deprecated there; older versions read them through the
        // window manager.
        if (Build.VERSION.SDK_INT >= 30) {
            val display = DisplayManagerCompat.getInstance(this).getDisplay(Display.DEFAULT_DISPLAY)
            val context = createDisplayContext(display!!)
            val mDisplayMetrics = context.resources.displayMetrics
            width = mDisplayMetrics.widthPixels
            height = mDisplayMetrics.widthPixels
        } else {
            val mDisplayMetrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            height = mDisplayMetrics.widthPixels
            width = mDisplayMetrics.widthPixels
        }

        // The "image" extra is required, and the !! throws without it. Glide centre-crops the
        // bitmap before it reaches the crop view, which then locks the crop frame to a 1:1 ratio.
        val imageUri = this.intent.getStringExtra("image")!!
        Glide.with(this)
            .asBitmap()
            .load(imageUri)
            .centerCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.CropImageView.setImageBitmap(resource)
                    binding.CropImageView.setAspectRatio(1, 1)
                }
            })
    }

    private fun setupButton() {
        // Each button changes the image inside the crop view in place, and getCroppedImage later
        // returns the result of these changes.
        binding.buttonRotateLeft.setOnClickListener { binding.CropImageView.rotateImage(-90) }
        binding.buttonRotateRight.setOnClickListener { binding.CropImageView.rotateImage(90) }
        binding.buttonFlipHorizontal.setOnClickListener { binding.CropImageView.flipImageHorizontally() }
        binding.buttonFlipVertical.setOnClickListener { binding.CropImageView.flipImageVertically() }
        binding.buttonDownload.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            // A null crop hides the progress bar and shows an error toast; no ad is shown.
            val cropped = binding.CropImageView.getCroppedImage()
            if (cropped != null) {
                // Same ad choice as in ActivityDetails.downloadImage, but with no one-second delay
                // before the interstitial. The spinner is hidden once saveImage has been called,
                // and the success toast is left to its callback.
                if (AdsUtils.isRewardLoaded()) {
                    Utils.dialogUnlock(this, binding.progressBar) {
                        AdsUtils.showReward(this) {
                            Downloader.saveImage(this@ActivityEdit, cropped) {
                                App.toast("Picture saved successfully")
                            }
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else {
                    AdsUtils.showInterstitial(this) {
                        Downloader.saveImage(this@ActivityEdit, cropped) {
                            App.toast("Picture saved successfully")
                        }
                        binding.progressBar.visibility = View.GONE
                    }
                }
            } else {
                binding.progressBar.visibility = View.GONE
                App.toast("Problem can't be explained happened!")
            }
        }
    }
}
