/*
 * Fetches a JSON object over HTTP on the IO dispatcher and delivers it to a callback on the main
 * thread. Every request carries a User-Agent header that init builds from the package name, so
 * init should run before getAsObject or requests go out with the plain default. Failures are
 * logged and dropped, so the callback only ever sees a parsed object. isNetworkAvailable stands
 * apart from the fetch path and answers from the connectivity service's active network.
 */
package net.dalrevio.utils

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import net.dalrevio.activity.App

/**
 * GETs JSON documents off the main thread and hands them back on the main thread.
 */
object NetUtils {
    /**
     * Shared by every request and left at this default until init replaces it.
     */
    private var userAgent = "Android"

    fun init(context: Context) {
        userAgent = "${context.packageName} (Android)"
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the safe call yields null, which is not equal to true, so the
        // result is false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The callback runs on the main thread with the parsed object. When the request or the
     * parsing fails, the failure is logged and the callback is not called.
     */
    fun getAsObject(url: String, callback: (JsonObject) -> Unit) {
        // Each call gets a new scope and no job is kept, so nothing here can cancel the request
        // once it starts.
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.setRequestProperty("User-Agent", userAgent)
                // The inner finally disconnects after a success and after a read or parse error
                // alike, and the outer catch then logs that error.
                try {
                    // asJsonObject throws when the body is valid JSON but not an object, such as
                    // an array, and that also ends in the catch.
                    JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                App.log("get $url failed: $e")
                // Leaves the coroutine, so a failed request never switches to the main thread and
                // never calls back.
                return@launch
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }
}
