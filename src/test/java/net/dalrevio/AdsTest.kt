/*
 * Robolectric tests of how AdsUtils chooses among the provider slots ADS_1 to ADS_3. Each test
 * sets the slot order and which providers have fill. It then checks which provider's interstitial,
 * rewarded, native or banner ad is used, that callbacks still run when nothing is loaded, and that
 * the app-open ad waits for a real return from the background. Loads finish asynchronously, so the
 * tests poll with waitUntil instead of asserting right away.
 */
package net.dalrevio

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.api.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import net.dalrevio.activity.ActivityDetails
import net.dalrevio.activity.MainActivity
import net.dalrevio.model.ModelPfp
import net.dalrevio.utils.AdmobUtils
import net.dalrevio.utils.AdsUtils
import net.dalrevio.utils.FanUtils
import net.dalrevio.utils.PangleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Lazy, so the plain activity is built only by the tests that use it.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Test
    fun homeAsksConsentThenSetsUpEverySlotAndLoadsTheFirstSlotsBanner() {
        // FAN is in the first slot, so the home banner must be a FAN AdView even though every
        // provider has fill.
        AdsUtils.ADS_1 = "FAN"
        AdsUtils.ADS_2 = "PANGLE"
        AdsUtils.ADS_3 = "ADMOB"
        MobileAds.fill = true
        PAGSdk.fill = true
        AudienceNetworkAds.fill = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for all three interstitials shows that home sets up every slot, not only the
        // first.
        waitUntil("every provider's interstitial") { AdmobUtils.isInterLoaded() && PangleUtils.isInterLoaded() && FanUtils.isInterLoaded() }
        val banner = main.findViewById<android.view.ViewGroup>(R.id.adsView)
        assertTrue(banner.getChildAt(0) is com.facebook.ads.AdView)
    }

    @Test
    fun appOpenAdShowsOnlyOnAReturnFromTheBackground() {
        AdsUtils.ADS_1 = "ADMOB"
        AdsUtils.ADS_2 = "PANGLE"
        AdsUtils.ADS_3 = "FAN"
        MobileAds.fill = true
        AppOpenAd.shown = 0
        val splash = Robolectric.buildActivity(Activity::class.java).setup().pause()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("the ads to load") { AdmobUtils.isInterLoaded() }
        // Stopping this activity while main is started is not a move to the background.
        splash.stop()
        waitUntil("the latest pictures") { main.get().supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<View>(R.id.loadingView)?.visibility == View.GONE }
        // A rotation recreates main and must not count as coming back.
        main.configurationChange(Configuration(main.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        val picture = "https://api.example/files/pfp_red.png"
        val intent = Intent(main.get(), ActivityDetails::class.java)
            .putParcelableArrayListExtra("details", arrayListOf(ModelPfp(picture, "Action"))).putExtra("id", picture)
        // Follows the real order when opening details: main pauses, details starts, then main
        // stops. Coming back reverses this, so some activity is always started.
        main.pause()
        val details = Robolectric.buildActivity(ActivityDetails::class.java, intent).setup()
        main.stop()
        details.pause()
        main.restart().resume()
        details.stop().destroy()
        // Moving between the app's own activities showed nothing.
        assertEquals(0, AppOpenAd.shown)
        // Now no activity is started, so the next resume is a real return and shows exactly one
        // ad.
        main.pause().stop()
        main.restart().resume()
        assertEquals(1, AppOpenAd.shown)
    }

    @Test
    fun interstitialFallsBackToTheNextLoadedSlotAndCallsBackWhenClosed() {
        // Order FAN, ADMOB, PANGLE with FAN unfilled: AdMob is the first loaded slot, so its ad is
        // consumed and Pangle's stays loaded.
        ads(activity, listOf("FAN", "ADMOB", "PANGLE"), admob = true, pangle = true, fan = false)
        var closed = false
        AdsUtils.showInterstitial(activity) { closed = true }
        assertFalse(AdmobUtils.isInterLoaded())
        assertTrue(PangleUtils.isInterLoaded())
        waitUntil("the interstitial to close") { closed }
        // Closing the interstitial redrew AdsUtils.random within its inclusive bounds.
        assertTrue(AdsUtils.random in AdsUtils.INTERSTITIAL_RANDOM_START..AdsUtils.INTERSTITIAL_RANDOM_END)
    }

    @Test
    fun withNothingLoadedEveryCallbackRunsAtOnce() {
        ads(activity, listOf("ADMOB", "PANGLE", "FAN"), admob = false, pangle = false, fan = false)
        var calls = 0
        AdsUtils.showInterstitial(activity) { calls++ }
        AdsUtils.showReward(activity) { calls++ }
        AdsUtils.loadNative(activity) { calls++ }
        // The interstitial and rewarded calls run their callbacks synchronously. The native
        // callback comes only after its load fails, so the count is 2 here and 3 after the wait.
        assertEquals(2, calls)
        waitUntil("the native ad to fail") { calls == 3 }
    }

    @Test
    fun rewardComesFromTheSecondSlotWhenTheFirstHasNone() {
        ads(activity, listOf("ADMOB", "PANGLE", "FAN"), admob = false, pangle = true, fan = false)
        // A rewarded ad in any slot counts as loaded for AdsUtils.
        assertTrue(AdsUtils.isRewardLoaded())
        var rewarded = false
        AdsUtils.showReward(activity) { rewarded = true }
        // Only Pangle's rewarded ad was consumed; its interstitial is untouched.
        assertFalse(PangleUtils.isRewardLoaded())
        assertTrue(PangleUtils.isInterLoaded())
        waitUntil("the rewarded ad to close") { rewarded }
    }

    @Test
    fun nativeAdWaitsForNoAdWhenTheFirstSlotIsNotAdmob() {
        ads(activity, listOf("PANGLE", "ADMOB", "FAN"), admob = true, pangle = false, fan = false)
        var ran = false
        // With Pangle first, the callback runs synchronously and no native ad is taken from AdMob,
        // even though AdMob has fill.
        AdsUtils.loadNative(activity) { ran = true }
        assertTrue(ran)
        assertFalse(AdsUtils.isNativeLoaded())
        val group = FrameLayout(activity)
        AdsUtils.loadBanner(activity, group)
        // The first slot's banner failed to load, so the container stays empty and no other slot's
        // banner is used.
        assertEquals(0, group.childCount)
    }
}
