/*
 * Runs once per process before any activity. It publishes itself through the companion for global
 * access, relaxes the main-thread StrictMode policy, and then initialises NetUtils, PRDownloader
 * and the favourites database, in that order.
 */
package net.dalrevio.activity

import android.app.Application
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import com.downloader.PRDownloader
import net.dalrevio.database.FavouriteTable
import net.dalrevio.utils.NetUtils

class App : Application() {
    companion object {
        lateinit var instance: App
        lateinit var database: FavouriteTable

        fun log(any: Any) {
            Log.e("dalrevio : ", " $any")
        }
        fun toast(any: Any) {
            Toast.makeText(
                instance.applicationContext,
                " $any",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, because toast reads instance through applicationContext.
        instance = this
        // Allows network and disk access on the main thread.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        NetUtils.init(this)
        PRDownloader.initialize(this)
        database = FavouriteTable.getRepo(this)
    }

}
