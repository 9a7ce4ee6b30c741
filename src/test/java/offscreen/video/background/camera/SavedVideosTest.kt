/*
 * Tests the saved-videos screen and its player against a real folder on the host, which device()
 * recreates empty before each test and clean() removes afterwards. Files are written with video(),
 * then screen() builds the list screen and drops the permission request it starts. row() lays the
 * list out and finds a file's row, and option() opens that row's popup menu and clicks one item.
 * MediaRows takes the media provider's part in the delete tests, Robolectric's media shadows
 * supply durations and metadata, and the banner test builds the player under several screen
 * qualifiers.
 */
package offscreen.video.background.camera

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import app.videos.list.VideoListAdapter
import com.google.android.gms.ads.AdView
import offscreen.video.background.camera.screens_offScreen.playRecordedScreen_offScreen
import offscreen.video.background.camera.screens_offScreen.recordedScreen_offScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The device's MediaStore: one video row per known path. */
class MediaRows : ContentProvider() {
    /**
     * Maps a file path to its MediaStore id; a path missing here makes query return an empty
     * cursor.
     */
    val ids = mutableMapOf<String, Long>()
    val deleted = mutableListOf<Uri>()
    override fun onCreate() = true
    /**
     * Reads only the first selection argument, as the path, and ignores projection, selection and
     * order, returning an _id column with one row only for a known path.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id")).apply { ids[args!![0]]?.let { addRow(arrayOf(it)) } }
    /**
     * Records each deleted uri in call order and always reports one row removed.
     */
    override fun delete(uri: Uri, s: String?, args: Array<String>?) = 1.also { deleted += uri }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class SavedVideosTest {
    // The folder the screen reads: a real path of this host, as on a device.
    private val dir = File("/storage/emulated/0/Movies/Offscreen Recorder")
    /**
     * The provider uri the screen is expected to build for a file in dir: the file's name is
     * appended, and the space in the folder name is written as %20.
     */
    private val uri = "content://offscreen.video.background.camera.provider/external_files/Movies/Offscreen%20Recorder/"

    @Before
    fun device() {
        // Removing first lets mkdirs return true; it returns false for a folder that already
        // exists, which would fail the assertion.
        dir.deleteRecursively()
        assertTrue("cannot create $dir", dir.mkdirs())
        // Points external storage at /storage/emulated/0, the grandparent of dir, so the screen's
        // folder under it is this one.
        ShadowEnvironment.setExternalStorageDirectory(dir.parentFile!!.parentFile!!.toPath())
    }

    @After
    fun clean() {
        dir.deleteRecursively()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Writes size zero bytes, replacing any file of that name; the default of one byte keeps a
     * file non-empty.
     */
    private fun video(name: String, size: Int = 1) = File(dir, name).apply { writeBytes(ByteArray(size)) }
    private fun screen() = Robolectric.buildActivity(recordedScreen_offScreen::class.java).setup().get()
        .also { shadowOf(it).clearNextStartedActivities() } // the permission request

    // Lays out the reloaded list (a frame) and finds the row of the path.
    private fun row(s: recordedScreen_offScreen, path: String): VideoListAdapter.VideoHolder {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // A path not in videoList gives position -1 and no holder, so the cast throws.
        val at = s.videoList.indexOfFirst { it.text == path }
        return s.videoRecyclerView.findViewHolderForAdapterPosition(at) as VideoListAdapter.VideoHolder
    }

    private fun option(s: recordedScreen_offScreen, path: String, item: Int) {
        row(s, path).optionsView.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's click listener directly with the item looked up by id, as a tap on
        // that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    @Test
    fun listShowsTheFolderMp4sReversedWithTheirRowsOrTheEmptyText() {
        val empty = screen()
        assertEquals("Videos Folder", empty.toolbar.title.toString())
        assertEquals(View.VISIBLE, empty.tvNoVideos.visibility)
        assertEquals("No saved videos", empty.tvNoVideos.text.toString())

        // 5767168 bytes is 5.5 × 1048576, shown as Size 5.50MB; the zero-byte b shows 0.00MB, and
        // c.txt is left out as it does not end in .mp4.
        val a = video("a.mp4", 5767168).path
        val b = video("b.mp4", 0).path
        video("c.txt")
        // Only a gets a duration, 65000 ms, shown as 01 min, 05 sec; b has none and shows --:--.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a), ShadowMediaPlayer.MediaInfo(65000, 0))
        val s = screen()
        assertEquals(View.GONE, s.tvNoVideos.visibility)
        // The expected order is the reverse of the order File.list returns, not a sorted order.
        assertEquals(dir.list()!!.filter { it.endsWith(".mp4") }.reversed(), s.videoList.map { File(it.text).name })
        val rowA = row(s, a)
        assertEquals("a.mp4", rowA.titleView.text.toString())
        assertEquals("Size 5.50MB", rowA.sizeView.text.toString())
        assertEquals("01 min, 05 sec", rowA.durationView.text.toString())
        // A Glide request in the thumbnail's tag shows the image load was handed to Glide.
        assertTrue(rowA.thumbnailView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) is com.bumptech.glide.request.Request)
        assertEquals("Size 0.00MB", row(s, b).sizeView.text.toString())
        assertEquals("--:--", row(s, b).durationView.text.toString())
    }

    @Test
    fun durationRule() {
        // Seconds are truncated, so 999 ms is 00 sec; 3599000 ms prints minutes and seconds only,
        // while 3723000 ms is 1 h, 2 min and 3 s and adds the hrs part.
        assertEquals("00 sec", VideoListAdapter.formatDuration(999))
        assertEquals("59 min, 59 sec", VideoListAdapter.formatDuration(3599000))
        assertEquals("01 hrs, 02 min, 03 sec", VideoListAdapter.formatDuration(3723000))
    }

    @Test
    fun storagePermissionAnswerReloadsOnlyWhenGranted() {
        // A fresh screen each round; the new file is written after the screen's first load, so it
        // can only appear through the reload a grant answer triggers. Answers 0 and -1 are
        // PERMISSION_GRANTED and PERMISSION_DENIED.
        for (granted in listOf(false, true)) {
            val s = screen()
            val asked = shadowOf(s).lastRequestedPermission
            assertEquals(listOf("android.permission.WRITE_EXTERNAL_STORAGE"), asked.requestedPermissions.toList())
            val path = video("new$granted.mp4").path
            s.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(if (granted) 0 else -1))
            idle()
            assertEquals(granted, s.videoList.any { it.text == path })
        }
    }

    @Test
    fun tapPlaysAReadableVideoElseShowsTheDisclaimer() {
        val a = video("a.mp4").path
        val s = screen()
        // With no metadata for the file's provider uri, the tap shows the disclaimer instead of
        // starting the player.
        row(s, a).itemView.performClick()
        val disclaimer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please Restart your Mobile to Play Video!", disclaimer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(s).nextStartedActivity)

        // The duration is registered under the provider uri, not the file path; that is what makes
        // the second tap start the player with the path as its video extra.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(s, Uri.parse(uri + "a.mp4")), METADATA_KEY_DURATION, "4000")
        row(s, a).itemView.performClick()
        val play = shadowOf(s).nextStartedActivity
        assertEquals(playRecordedScreen_offScreen::class.java.name, play.component!!.className)
        assertEquals(a, play.getStringExtra("video"))
    }

    @Test
    fun shareSendsTheProviderUriThroughAChooser() {
        val a = video("a.mp4").path
        val s = screen()
        option(s, a, R.id.share)
        // The share goes through a chooser whose wrapped intent carries the provider uri as
        // EXTRA_STREAM and grants read access to it.
        val chooser = shadowOf(s).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/*", send.type)
        assertEquals(Uri.parse(uri + "a.mp4"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheMediaStoreRowAndFile() {
        val a = video("a.mp4").path
        val b = video("b.mp4").path
        val media = Robolectric.buildContentProvider(MediaRows::class.java).create("media").get()
        media.ids[a] = 7
        val s = screen()
        option(s, a, R.id.delete)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to delete\nthis video?", dialog.findViewById<TextView>(R.id.message).text.toString())
        // No only closes the dialog and leaves the file in place.
        dialog.findViewById<View>(R.id.btn_no).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(File(a).exists())

        option(s, a, R.id.delete)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_yes).performClick()
        assertFalse(dialog.isShowing)
        // Yes deletes the file and the row at id 7, then reloads the list down to b.
        assertFalse(File(a).exists())
        assertEquals(listOf(Uri.parse("content://media/external/video/media/7")), media.deleted)
        assertEquals(listOf(b), s.videoList.map { it.text })

        option(s, b, R.id.delete) // no MediaStore row
        // With no row found, the screen toasts File Not Found. and leaves b on disk.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertEquals("File Not Found.", ShadowToast.getTextOfLatestToast())
        assertTrue(File(b).exists())
    }

    @Test
    fun deleteBeforeApi29RemovesTheFileAndAnnouncesIt() {
        val a = video("a.mp4").path
        val s = screen()
        val sdk = Build.VERSION.SDK_INT
        // At API 28 the screen takes its older delete path; the finally block restores the real
        // level even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            option(s, a, R.id.delete)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertFalse(File(a).exists())
        // That path announces the removed file with a MEDIA_SCANNER_SCAN_FILE broadcast of its
        // file uri, and the now empty list shows the empty text.
        val scan = shadowOf(s.application).broadcastIntents.last()
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE" to Uri.fromFile(File(a)), scan.action to scan.data)
        assertEquals(View.VISIBLE, s.tvNoVideos.visibility)
    }

    @Test
    fun playerPlaysTheVideoExtraWithControls() {
        val a = video("a.mp4").path
        // The player reads the file path from its video extra.
        val p = Robolectric.buildActivity(playRecordedScreen_offScreen::class.java, Intent().putExtra("video", a)).setup().get()
        val view = p.findViewById<VideoView>(R.id.video_view)
        assertSame(view, p.binding.videoView)
        // The VideoView is given the path and told to start, and the screen's MediaController is
        // attached to it.
        assertEquals(a, shadowOf(view).videoPath)
        assertEquals(ShadowVideoView.START, shadowOf(view).currentVideoState)
        assertSame(p.mediaController, ReflectionHelpers.getField(view, "mMediaController"))
    }

    @Test
    fun bannerIsSizedFromTheScreenWidthWithinItsHeightLimits() {
        // Each pair is a qualifier and the banner size expected for it: the width follows the
        // screen width, while the height is 50 for the 320 and 500 dp screens, 64 for 411 and 90
        // for 800.
        val sizes = listOf("w320dp-h470dp" to "320x50", "w411dp-h891dp" to "411x64", "w500dp-h300dp" to "500x50", "w800dp-h1280dp" to "800x90")
        for ((screen, size) in sizes) {
            // The new qualifiers apply to the next activity built, so each round's player sees its
            // own screen size.
            RuntimeEnvironment.setQualifiers(screen)
            val p = Robolectric.buildActivity(playRecordedScreen_offScreen::class.java).setup().get()
            val banner = p.binding.adViewContainer.getChildAt(0) as AdView
            assertEquals(screen, size, "${banner.adSize.width}x${banner.adSize.height}")
        }
    }
}
