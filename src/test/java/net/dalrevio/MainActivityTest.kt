/*
 * Robolectric tests of the home screen. They cover the toolbar title, the three tabs with icons
 * driving a pager that ignores swipes, the banner that hides on the second tab and the storage
 * permission request. They also cover the options menu targets, the exit dialog and the in-app
 * review schedule. main() builds a new activity on every call, and the review test relies on this
 * to count launches.
 */
package net.dalrevio

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.suddenh4x.ratingdialog.AppRating
import net.dalrevio.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val server = ServerRule()

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun homeShowsTheTitleThreeTabsAndAsksForStorage() {
        val activity = main()
        assertEquals("Gaming Profile Pictures", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val tabs = activity.findViewById<TabLayout>(R.id.viewPagerTab)
        assertEquals(3, tabs.tabCount)
        assertTrue((0..2).all { tabs.getTabAt(it)!!.icon != null })
        // Swiping is off, so the tabs are the only way to change page.
        assertFalse(activity.findViewById<ViewPager2>(R.id.viewpager).isUserInputEnabled)
        val banner = activity.findViewById<View>(R.id.adsView)
        tabs.getTabAt(1)!!.select()
        // The banner hides on tab 1 and comes back on tab 2.
        assertEquals(View.GONE, banner.visibility)
        tabs.getTabAt(2)!!.select()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        // Startup asks for write and then read external storage, in that order.
        assertArrayEquals(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
    }

    @Test
    fun optionsMenuOpensEachPage() {
        val activity = main()
        val shadow = shadowOf(activity)
        val store = "https://play.google.com/store/apps/details?id=net.dalrevio.gaming_profile_pictures"
        shadow.clickMenuItem(R.id.menu_rate)
        // Rate opens the store page for the app's own package.
        assertEquals(store, shadow.nextStartedActivity.dataString)
        shadow.clickMenuItem(R.id.menu_share)
        // Share goes through a chooser, and the real share intent is its EXTRA_INTENT.
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Gaming Profile Pictures - $store", share.getStringExtra(Intent.EXTRA_TEXT))
        shadow.clickMenuItem(R.id.menu_clear_cache)
        // Clearing the cache reports through a toast that may come later, hence the wait.
        waitUntil("the cache toast") { ShadowToast.getTextOfLatestToast() == " Cache cleared" }
        shadow.clickMenuItem(R.id.menu_privacy)
        assertEquals("https://config.example/?app_id=net.dalrevio.gaming_profile_pictures&fungsi=privacy", shadow.nextStartedActivity.dataString)
        shadow.clickMenuItem(R.id.menu_dmca)
        assertEquals("https://config.example/dmca.html", shadow.nextStartedActivity.dataString)
        shadow.clickMenuItem(R.id.menu_contact)
        assertEquals("mailto:developer@example.com?Subject=Feedback - Gaming Profile Pictures", shadow.nextStartedActivity.dataString)
    }

    @Test
    fun exitDialogOpensTheStoreOrClosesTheTask() {
        val activity = main()
        // Without a store app, the positive button has to fall back to the web store page.
        withoutStoreApp()
        activity.onBackPressed()
        // The exit dialog can be dismissed with back.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("https://play.google.com/store/apps/details?id=net.dalrevio.gaming_profile_pictures", shadowOf(activity).nextStartedActivity.dataString)
        // Opening the store leaves the activity running; only the neutral button finishes it.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        tapDialogButton(AlertDialog.BUTTON_NEUTRAL)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reviewIsAskedOnTheSecondLaunchThenAfterThreeMoreAndTwoDays() {
        // Reads the rating library's own preferences to count how often a review was asked for.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppRating.PREFS, Context.MODE_PRIVATE)
        val asked = { prefs.getInt(AppRating.REVIEWS_ASKED, 0) }
        main()
        // The first launch never asks.
        assertEquals(0, asked())
        main()
        assertEquals(1, asked())
        repeat(3) { main() }
        // Three more launches are not enough while the last request is recent.
        assertEquals(1, asked())
        // Moving the last-shown time back two days satisfies the time rule, so the next launch
        // asks again.
        prefs.edit().putLong(AppRating.LAST_SHOWN, System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit()
        main()
        assertEquals(2, asked())
    }
}
