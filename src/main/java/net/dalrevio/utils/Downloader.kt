/*
 * Both save paths write into one folder, created on demand under the public Pictures directory.
 * startDownload fetches a URL through PRDownloader, and saveImage encodes a Bitmap as PNG on an IO
 * coroutine.
 */
package net.dalrevio.utils

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import net.dalrevio.R
import net.dalrevio.activity.App

/**
 * Saves pictures as files in the device's Pictures folder, under the app's name. Each callback
 * runs on the main thread once the file is written.
 */
object Downloader {
    @Suppress("DEPRECATION")
    private fun folder(activity: Activity): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name))
        // mkdirs does nothing when the folder exists, and its result is not checked.
        dir.mkdirs()
        return dir
    }

    fun startDownload(activity: Activity, url: String, callback: () -> Unit) {
        // A path ending in /a/b/cat.png gives cat.png; with no path segment the current time in
        // milliseconds names the file.
        val fileName = Uri.parse(url).lastPathSegment ?: "${System.currentTimeMillis()}.png"
        PRDownloader.download(url, folder(activity).path, fileName)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    callback()
                }

                override fun onError(error: Error) {
                    // On failure only a log line is written and callback is not called.
                    App.log("download $url failed: ${error.message}")
                }
            })
    }

    fun saveImage(activity: Activity, bitmap: Bitmap, callback: () -> Unit) {
        val file = File(folder(activity), "pfp_${System.currentTimeMillis()}.png")
        CoroutineScope(Dispatchers.IO).launch {
            // PNG is lossless, so the quality 100 is ignored; use closes the stream even if
            // compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            withContext(Dispatchers.Main) { callback() }
        }
    }
}
