/*
 * Robolectric tests of the picture details screen, which is opened with the seven-picture list and
 * the id of the tapped picture. They cover the pager position and native-ad pages, the favourite
 * toggle and its table, sharing through the file provider, and downloads gated by an interstitial
 * or by the rewarded-ad unlock dialog. noAds runs before every test, and tests that need an ad
 * call ads again with one provider's flag set.
 */
package net.dalrevio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import java.io.File
import net.dalrevio.activity.ActivityDetails
import net.dalrevio.activity.ActivityEdit
import net.dalrevio.activity.App
import net.dalrevio.database.FavouriteTable
import net.dalrevio.model.ModelPfp
import net.dalrevio.utils.AdsUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Seven pictures; index 4 is the one details() opens on by default.
     */
    private val pictures = arrayListOf("red", "green", "blue", "gold", "purple", "red2", "green2")
        .map { ModelPfp("https://api.example/files/pfp_$it.png", "Action") }

    @Before
    fun noAds() = ads(Robolectric.buildActivity(Activity::class.java).setup().get(), listOf("ADMOB", "PANGLE", "FAN"))

    /**
     * Builds the intent the way the app does: the list goes under "details" and the current
     * picture's URL under "id".
     */
    private fun details(id: String = pictures[4].id): ActivityDetails {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetails::class.java)
            .putParcelableArrayListExtra("details", ArrayList(pictures))
            .putExtra("id", id)
        return Robolectric.buildActivity(ActivityDetails::class.java, intent).setup().get()
    }

    private val ActivityDetails.pager get() = findViewById<ViewPager>(R.id.viewPager)

    @Test
    fun pagerOpensAtTheTappedPictureWithABannerAndOpensTheEditor() {
        val activity = details()
        // With no native ad there are exactly the seven picture pages, and the pager starts on the
        // tapped index.
        assertEquals(7, activity.pager.adapter!!.count)
        assertEquals(4, activity.pager.currentItem)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bannerView).visibility)
        activity.findViewById<View>(R.id.buttonEdit).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityEdit::class.java.name, edit.component!!.className)
        // The editor gets the current picture's URL under "image".
        assertEquals(pictures[4].id, edit.getStringExtra("image"))
    }

    @Test
    fun nativeAdPagesStandBetweenPicturesWhenANativeAdIsLoaded() {
        // AdMob fill is set up before details(), so the screen already has a native ad when it
        // builds its pages.
        ads(Robolectric.buildActivity(Activity::class.java).setup().get(), listOf("ADMOB", "PANGLE", "FAN"), admob = true)
        val activity = details()
        val count = activity.pager.adapter!!.count
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nativeView).visibility)
        // Pages whose buttons are hidden are the ad pages: one per interval, never the first page.
        val adPages = (0 until count).filter {
            // Moving the pager updates the shared buttons, so their visibility afterwards reflects
            // page it.
            activity.pager.currentItem = it
            activity.findViewById<View>(R.id.linear_button).visibility == View.GONE &&
                activity.findViewById<View>(R.id.buttonFavourite).visibility == View.GONE
        }
        // Every page beyond the seven pictures is an ad page, and each ad page hides both button
        // groups.
        assertEquals(count - 7, adPages.size)
        assertTrue(adPages.isNotEmpty() && 0 !in adPages)
    }

    @Test
    fun favouriteButtonAddsAndRemovesThePicture() {
        val activity = details()
        // Removes any earlier row, so the first click adds the picture rather than removing it.
        App.database.delete(pictures[4].id)
        val button = activity.findViewById<ImageView>(R.id.buttonFavourite)
        button.performClick()
        assertEquals(pictures[4], App.database.getById(pictures[4].id))
        // The icon's resource id shows that the button switched to the filled state.
        assertEquals(R.drawable.ic_favorite_fill_dark, shadowOf(button.drawable).createdFromResId)
        assertEquals(" added to favorite", ShadowToast.getTextOfLatestToast())
        button.performClick()
        // getById throws for a missing id, so the removal is checked through the exception.
        assertThrows(Exception::class.java) { App.database.getById(pictures[4].id) }
        assertEquals(R.drawable.ic_favorite, shadowOf(button.drawable).createdFromResId)
        assertEquals(" removed from favorite", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun favouriteTableRefusesASecondInsertAndAMissingId() {
        val table = FavouriteTable.getRepo(RuntimeEnvironment.getApplication())
        table.delete("x")
        table.insert(ModelPfp("x", "Action"))
        // A second insert with the same id fails and leaves the first row, with category Action,
        // in place.
        assertThrows(Exception::class.java) { table.insert(ModelPfp("x", "Racing")) }
        assertEquals("Action", table.getById("x").categoryName)
        table.delete("x")
        assertThrows(Exception::class.java) { table.getById("x") }
    }

    @Test
    fun shareWritesAPngAndSharesItThroughTheFileProvider() {
        val activity = details()
        activity.findViewById<View>(R.id.buttonShare).performClick()
        var chooser: Intent? = null
        // The PNG is written before the chooser starts, so poll until an activity is started and
        // keep that intent.
        waitUntil("the share chooser") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("net.dalrevio.gaming_profile_pictures.fileprovider", uri.authority)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=net.dalrevio.gaming_profile_pictures"))
        // The URI's last segment names the written file inside the app's external pictures folder.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.lastPathSegment!!)
        // The first two bytes must match the start of the PNG signature.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte()), file.readBytes().copyOf(2))
    }

    @Test
    fun downloadSavesThePictureAfterTheInterstitial() {
        val activity = details()
        // FAN is first and filled, so the download goes through FAN's interstitial.
        ads(activity, listOf("FAN", "ADMOB", "PANGLE"), fan = true)
        // An interval of 1 makes this very tap the one that shows the interstitial.
        AdsUtils.random = 1
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() == " Picture saved successfully" }
        // A closed interstitial draws the next tap interval.
        assertTrue(AdsUtils.random in AdsUtils.INTERSTITIAL_RANDOM_START..AdsUtils.INTERSTITIAL_RANDOM_END)
        // The saved copy keeps its source file name inside the app's folder under public Pictures.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gaming Profile Pictures/pfp_purple.png")
        // Compared byte for byte with the file that ServerRule serves.
        assertArrayEquals(File("stubs/content-server/data/files/pfp_purple.png").readBytes(), saved.readBytes())
    }

    @Test
    fun downloadOffersTheUnlockDialogWhenARewardedAdIsLoaded() {
        val activity = details()
        // With AdMob first and filled, a rewarded ad is loaded, so the download asks through the
        // unlock dialog instead of saving at once.
        ads(activity, listOf("ADMOB", "PANGLE", "FAN"), admob = true)
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        // Tapping Watch runs unlock, which leads on to the save.
        tapDialogButton(AlertDialog.BUTTON_POSITIVE)
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() == " Picture saved successfully" }
    }
}
