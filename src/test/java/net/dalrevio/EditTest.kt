/*
 * Robolectric tests of the picture editor, which is opened with a picture URL under "image".
 * Native graphics mode lets bitmaps be decoded and their pixels read, so the save test can check
 * the written file's shape and centre pixel. The other tests cover a picture that cannot be loaded
 * and the up arrow.
 */
package net.dalrevio

import android.content.Intent
import android.os.Environment
import android.view.View
import com.canhub.cropper.CropImageView
import java.io.File
import net.dalrevio.activity.ActivityEdit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditTest {
    @get:Rule
    val server = ServerRule()

    /**
     * Any name becomes a file URL on the same server path; the default is pfp_green.
     */
    private fun edit(picture: String = "pfp_green"): ActivityEdit {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityEdit::class.java)
            .putExtra("image", "https://api.example/files/$picture.png")
        return Robolectric.buildActivity(ActivityEdit::class.java, intent).setup().get()
    }

    @Test
    fun cropRotateFlipAndSaveASquarePicture() {
        val activity = edit()
        val crop = activity.findViewById<CropImageView>(R.id.CropImageView)
        // The picture loads asynchronously, and a non-null crop means it has arrived.
        waitUntil("the picture") { crop.getCroppedImage() != null }
        // A fixed 1:1 ratio, which the square check on the saved file depends on.
        assertEquals(1, crop.aspectRatio.first)
        assertEquals(1, crop.aspectRatio.second)
        activity.findViewById<View>(R.id.buttonRotateLeft).performClick()
        // Rotating left from 0 gives 270. The two right turns then add 180, and 450 wraps to 90.
        assertEquals(270, crop.rotatedDegrees)
        activity.findViewById<View>(R.id.buttonRotateRight).performClick()
        activity.findViewById<View>(R.id.buttonRotateRight).performClick()
        assertEquals(90, crop.rotatedDegrees)
        activity.findViewById<View>(R.id.buttonFlipHorizontal).performClick()
        activity.findViewById<View>(R.id.buttonFlipVertical).performClick()
        assertTrue(crop.isFlippedHorizontally && crop.isFlippedVertically)

        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gaming Profile Pictures")
        // Counted before saving, so the check still holds when earlier tests have left files in
        // the folder.
        val before = folder.list()?.size ?: 0
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        waitUntil("the saved toast") { ShadowToast.getTextOfLatestToast() == " Picture saved successfully" }
        // The newest file by modification time is taken to be the one just saved.
        val saved = folder.listFiles()!!.maxByOrNull { it.lastModified() }!!.readBytes().let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(before + 1, folder.list()!!.size)
        assertEquals(saved.width, saved.height)
        // The centre pixel is compared against a fixed ARGB value.
        assertEquals(0xFF28A046.toInt(), saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun savingWithoutAPictureToastsTheError() {
        val activity = edit("missing")
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        // When the picture cannot be loaded, saving shows the error toast instead of writing a
        // file.
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == " Problem can't be explained happened!" }
    }

    @Test
    fun upArrowClosesTheEditor() {
        val activity = edit()
        // android.R.id.home is the up arrow in the action bar.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
