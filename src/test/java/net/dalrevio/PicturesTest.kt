/*
 * Robolectric tests of the three home lists: the latest pictures grid, the other-apps grid and
 * favourites. Fragments are found by the pager tags f0 to f2, and pulling to refresh is simulated
 * by calling the swipe layout's listener directly. Two tests install a default uncaught-exception
 * handler to show that failed or abandoned reloads crash no thread.
 */
package net.dalrevio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.dalrevio.activity.ActivityDetails
import net.dalrevio.activity.App
import net.dalrevio.activity.MainActivity
import net.dalrevio.model.ModelPfp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PicturesTest {
    @get:Rule
    val server = ServerRule()

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun grid(activity: MainActivity, fragment: Int): RecyclerView {
        val tag = "f$fragment"
        // A page's fragment is created only when needed, so wait for its view before reading the
        // grid.
        waitUntil("fragment $fragment") { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.recyclerView)
    }

    /** What pulling the list down does: the refresh layout calls its listener. */
    private fun pull(grid: RecyclerView) {
        // Reads the private listener field by reflection, which ties this helper to the field name
        // SwipeRefreshLayout uses.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(grid.parent) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun latestPicturesShowInTwoColumnsAndReloadOnPull() {
        val grid = grid(main(), 0)
        // The list holds five pictures, shown in a two-column grid.
        waitUntil("the latest pictures") { grid.adapter?.itemCount == 5 }
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val first = grid.adapter
        pull(grid)
        // A reload installs a new adapter rather than updating the old one, so a changed adapter
        // shows that the pull fetched the list again.
        waitUntil("the reload") { grid.adapter !== first && grid.adapter?.itemCount == 5 }
    }

    /** Runs [block], then lets requests under way end; what crashed on any thread comes back. */
    private fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Replacing the default handler collects crashes from background threads instead of
        // letting them kill the run; the finally puts the old handler back.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            block()
            var rounds = 0
            // Waits until a crash arrives or 20 polling rounds pass, which gives pending requests
            // time to fail.
            waitUntil("the requests to end") { crashes.isNotEmpty() || ++rounds == 20 }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        return crashes
    }

    @Test
    fun aFailedReloadKeepsTheLoadingViewAndCrashesNothing() {
        lateinit var grid: RecyclerView
        assertEquals(listOf<Throwable>(), crashesDuring {
            // The server is stopped before the activity starts, so both the first load and the
            // pulled reload fail.
            server.stop()
            grid = grid(main(), 0)
            pull(grid)
        })
        // After the failures the loading view stays up and no adapter was ever set.
        assertEquals(View.VISIBLE, (grid.parent.parent as View).findViewById<View>(R.id.loadingView).visibility)
        assertEquals(null, grid.adapter)
    }

    @Test
    fun leavingWhileTheListsReloadCrashesNothing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val pictures = grid(activity, 0)
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.viewPagerTab).getTabAt(1)!!.select()
        val apps = grid(activity, 1)
        waitUntil("both lists") { pictures.adapter != null && apps.adapter != null }
        assertEquals(listOf<Throwable>(), crashesDuring {
            pull(pictures)
            pull(apps)
            // Both reloads are still running when the activity is destroyed, and their late
            // results must not crash anything.
            controller.pause().stop().destroy()
        })
    }

    @Test
    fun tappingAPictureOpensItsDetailsWithTheList() {
        val activity = main()
        val grid = grid(activity, 0)
        waitUntil("the picture rows") { grid.childCount == 5 }
        // The third row is pfp_blue, and details receives the whole five-item list.
        grid.getChildAt(2).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDetails::class.java.name, intent.component!!.className)
        assertEquals("https://api.example/files/pfp_blue.png", intent.getStringExtra("id"))
        assertEquals(5, intent.getParcelableArrayListExtra<ModelPfp>("details")!!.size)
    }

    @Test
    fun otherAppsShowAndOpenTheirStorePage() {
        val activity = main()
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.viewPagerTab).getTabAt(1)!!.select()
        val grid = grid(activity, 1)
        waitUntil("the apps") { grid.childCount == 3 }
        assertEquals("Street Racer", grid.getChildAt(1).findViewById<TextView>(R.id.bannerTitle).text)
        grid.getChildAt(1).performClick()
        // With a store app the tap opens a market: URI; without one it falls back to the web page.
        assertEquals("market://details?id=com.example.street_racer", shadowOf(activity).nextStartedActivity.dataString)
        withoutStoreApp()
        grid.getChildAt(1).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.street_racer", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun favouritesListTheTableAndShowTheEmptyState() {
        val activity = main()
        // Empties the table, so the empty state shows.
        App.database.toList().forEach { App.database.delete(it.id) }
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.viewPagerTab).getTabAt(2)!!.select()
        val grid = grid(activity, 2)
        val empty = (grid.parent.parent as View).findViewById<View>(R.id.noFavouriteLayout)
        waitUntil("the empty state") { empty.visibility == View.VISIBLE }
        App.database.insert(ModelPfp("https://api.example/files/pfp_gold.png", "Action"))
        App.database.insert(ModelPfp("https://api.example/files/pfp_red.png", "Action"))
        // A pull reloads from the table and picks up the two inserts.
        pull(grid)
        waitUntil("the favourites") { grid.childCount == 2 }
        assertEquals(View.GONE, empty.visibility)
        grid.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://api.example/files/pfp_red.png", intent.getStringExtra("id"))
        // Details receives the favourites list, not the latest pictures.
        assertEquals(2, intent.getParcelableArrayListExtra<ModelPfp>("details")!!.size)
    }
}
