/*
 * Runs the app's normal start and keeps a screenshot. The splash hands over to MainActivity, the
 * test waits until the grid's visible cells show their images, and then the whole window is drawn
 * into a PNG.
 */
package net.dalrevio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import contentserver.ContentServer
import java.io.File
import net.dalrevio.activity.ActivitySplash
import net.dalrevio.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here (README: how to start the app): the content
 * server stand-in, the launcher activity, the hand-over to MainActivity, and a PNG of the screen
 * at target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        ContentServer.start().use {
            val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
            waitUntil("the splash to open MainActivity") { splash.isFinishing }
            // Robolectric only records the intent that the splash started, so MainActivity is
            // built from that intent here.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            val grid = main.findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("the latest pictures") { (grid.adapter?.itemCount ?: 0) > 0 }
            // childCount counts only the cells that are laid out, not every item. With no cells
            // laid out, all() is true at once.
            waitUntil("the pictures to show") {
                (0 until grid.childCount).all { (grid.getChildAt(it).findViewById<ImageView>(R.id.itemImage)).drawable != null }
            }
            val screen = main.window.decorView
            // At w360dp-h640dp and xhdpi (2x) the screen is 720 by 1280 px. The native graphics
            // mode is what makes draw() paint real pixels.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist. PNG ignores the quality value of 100.
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("MainActivity is showing; screen written to target/start.png")
        }
    }
}
