package net.dalrevio

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import net.dalrevio.activity.ActivitySplash
import net.dalrevio.activity.MainActivity
import net.dalrevio.utils.AdsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Reading nextStartedActivity removes that intent from the shadow, so each splash can be
     * checked this way only once.
     */
    private fun openedMain(splash: ActivitySplash) {
        waitUntil("the splash to hand over") { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun splashLoadsTheAdSettingsThenOpensMain() {
        ContentServer.start().use {
            openedMain(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        }
        // These are read after the server is closed, so the splash must already have stored them
        // in AdsUtils.
        assertEquals(listOf("ADMOB", "PANGLE", "FAN"), listOf(AdsUtils.ADS_1, AdsUtils.ADS_2, AdsUtils.ADS_3))
        assertEquals("admob-interstitial-unit", AdsUtils.ADMOB_INTERSTITIAL)
        assertEquals("pangle-open-unit", AdsUtils.PANGLE_OPEN)
        assertEquals("fan-banner-placement", AdsUtils.FAN_BANNER)
    }

    @Test
    fun offlineSplashOffersReconnectAndExit() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(first).isCancelable)
        // The dialog can't be cancelled. With the network still gone, tapping positive to retry
        // must put up a new dialog.
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        assertNotSame(first, ShadowDialog.getLatestDialog())
        tapDialogButton(AlertDialog.BUTTON_NEUTRAL)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun updateAnswerIsNotReadWhileTheCheckIsOff() {
        val data = Files.createTempDirectory("content")
        // Only the temporary copy is edited. The path is relative to the working directory.
        File("stubs/content-server/data").copyRecursively(data.toFile())
        // This asks for an update to 9.9.9. The test still needs the splash to open MainActivity
        // and show no dialog.
        data.resolve("notif.json").toFile().writeText("""{"checkUpdate": true, "versionName": "9.9.9", "appPackageName": "x", "updateDialogType": 1}""")
        ContentServer(data).use {
            openedMain(Robolectric.buildActivity(ActivitySplash::class.java).setup().get())
        }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
