/*
 * Stand-in for the PRDownloader library (not served by any registry here): a small working
 * replacement with only the members this app calls. A download is a real HTTP(S) GET written to
 * the file, on a background thread; the listener is called on the main thread.
 */
package com.downloader

import android.content.Context
import android.os.Handler
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}

class Error(val message: String)

object PRDownloader {
    private val executor = Executors.newFixedThreadPool(2)
    private var mainHandler: Handler? = null

    fun initialize(context: Context) {
        mainHandler = Handler(context.mainLooper)
    }

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequest(url, File(dirPath, fileName))

    class DownloadRequest internal constructor(private val url: String, private val file: File) {
        fun build() = this

        fun start(listener: OnDownloadListener): Int {
            val handler = mainHandler ?: throw IllegalStateException("PRDownloader.initialize was not called")
            executor.execute {
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    try {
                        if (connection.responseCode / 100 != 2) throw java.io.IOException("HTTP ${connection.responseCode}")
                        file.parentFile?.mkdirs()
                        connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                    } finally {
                        connection.disconnect()
                    }
                    handler.post { listener.onDownloadComplete() }
                } catch (e: Exception) {
                    file.delete()
                    handler.post { listener.onError(Error(e.toString())) }
                }
            }
            // The returned id is only the file's hash code; this stub keeps no record of downloads
            // under it.
            return file.hashCode()
        }
    }
}
