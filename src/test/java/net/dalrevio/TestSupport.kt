package net.dalrevio

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.bytedance.sdk.openadsdk.api.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import contentserver.ContentServer
import java.time.Duration
import net.dalrevio.utils.AdmobUtils
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.FanUtils
import net.dalrevio.utils.PangleUtils
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper, letting background work (network, Glide, files) finish, until [done]. */
fun waitUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each round moves Robolectric's clock forward 50 ms and runs whatever falls due, so a
        // task posted 1000 ms ahead runs by round 20. The sleep gives background threads real time
        // to work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Taps a button of the dialog shown last, and runs what the tap posts. */
fun tapDialogButton(which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Sets the ad slots and which providers fill, then sets every provider up again and loads the
 * native ad: what an earlier test loaded is gone.
 */
fun ads(activity: Activity, slots: List<String>, admob: Boolean = false, pangle: Boolean = false, fan: Boolean = false) {
    // The list needs at least three slots. The fill flags are set before init so that the reloads
    // answer according to them.
    AdsUtils.ADS_1 = slots[0]
    AdsUtils.ADS_2 = slots[1]
    AdsUtils.ADS_3 = slots[2]
    MobileAds.fill = admob
    PAGSdk.fill = pangle
    AudienceNetworkAds.fill = fan
    AdsUtils.init(activity, false)
    var native = false
    AdmobUtils.loadNative(activity) { native = true }
    // For example, with pangle=true alone, the wait ends only once the native callback has run,
    // PangleUtils has an interstitial loaded, and AdmobUtils and FanUtils do not.
    waitUntil("the ads to load") {
        native && AdmobUtils.isInterLoaded() == admob && PangleUtils.isInterLoaded() == pangle && FanUtils.isInterLoaded() == fan
    }
}

/** The content-server stand-in, up for each test; ads stop filling after it. */
class ServerRule : ExternalResource() {
    private var server: ContentServer? = null
    override fun before() {
        server = ContentServer.start()
    }
    override fun after() {
        // Lets requests still under way finish while the server is up.
        var rounds = 0
        // done() returns true on its 15th call, so this runs 15 rounds: 750 ms of looper time and
        // 14 real sleeps of 20 ms.
        waitUntil("requests under way") { ++rounds == 15 }
        stop()
        MobileAds.fill = false
        PAGSdk.fill = false
        AudienceNetworkAds.fill = false
    }

    /** Stops answering: connections are refused from now on. */
    fun stop() {
        server?.close()
        server = null
    }
}

/** Makes starting an activity fail for market: links, as on a device without a store app. */
fun withoutStoreApp() {
    val app = RuntimeEnvironment.getApplication()
    // With checking on, starting an activity that no registered component can handle throws
    // ActivityNotFoundException.
    shadowOf(app).checkActivities(true)
    // A made-up browser handles https VIEW intents, so web links still open while market: links
    // find nothing.
    val browser = ComponentName("browser", "browser.Browser")
    shadowOf(app.packageManager).addActivityIfNotPresent(browser)
    shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("https")
    })
}
