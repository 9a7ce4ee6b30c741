package offscreen.video.background.camera

import android.Manifest.permission.*
import android.app.NotificationManager
import android.content.Intent
import android.hardware.Camera
import android.media.CamcorderProfile
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Video.Media
import android.provider.Settings
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.karumi.dexter.DexterActivity
import offscreen.video.background.camera.screens_offScreen.CameraRecorderSettings_offScreen
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class CameraRecorderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After fun reset() { cameraRecorderService_offScreen.isRunning = false }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screen(freeBlocks: Int = 500): cameraRecorderscreen_offScreen {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, freeBlocks, freeBlocks)
        return Robolectric.buildActivity(cameraRecorderscreen_offScreen::class.java).setup().visible().get()
    }

    private fun pick(item: Int): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, item, item.toLong())
        return dialog
    }

    private fun grantAll() {
        shadowOf(app).grantPermissions(CAMERA, RECORD_AUDIO, POST_NOTIFICATIONS, READ_MEDIA_VIDEO)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun cameraChoiceStoresTheCameraAndTintsOnlyItsIcon() {
        val s = screen()
        assertEquals("Record Unlimited Videos", s.supportActionBar!!.title)
        assertNotNull(s.backCameraImage.colorFilter)
        s.frontCameraImage.performClick()
        assertEquals("1", prefs.getString("video_camera_value", null))
        assertNotNull(s.frontCameraImage.colorFilter)
        assertNull(s.backCameraImage.colorFilter)
        s.backCameraImage.performClick()
        assertEquals("0", prefs.getString("video_camera_value", null))
        assertNull(s.frontCameraImage.colorFilter)
    }

    @Test
    fun qualityDialogShowsTheStoredQualityAndStoresTheChoice() {
        prefs.edit().putString("video_quality_value", "1").commit()
        val s = screen()
        s.qualityImage.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, dialog.listView.checkedItemPosition)
        assertEquals("1080P", pick(3).listView.adapter.getItem(3))
        assertEquals("3", prefs.getString("video_quality_value", null))
        assertNotNull(s.qualityImage.colorFilter)
    }

    @Test
    fun previewDialogStoresThePreviewSize() {
        val s = screen()
        s.previewSizeImage.performClick()
        assertEquals("Medium Preview", pick(2).listView.adapter.getItem(2))
        assertEquals("2", prefs.getString("key_set_preview", null))
        assertNotNull(s.previewSizeImage.colorFilter)
        assertNull(s.qualityImage.colorFilter)
    }

    @Test
    fun shareOpensAChooserWithTheStoreLink() {
        val s = screen()
        s.shareImage.performClick()
        val chooser = shadowOf(s).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${app.packageName}"))
    }

    /** Front camera and 720p chosen on the screen, then record: countdown, service start. */
    private fun record(): Pair<cameraRecorderscreen_offScreen, ServiceController<cameraRecorderService_offScreen>> {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_720P, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_720P, 2, 2, 8000000, 30, 1280, 720, 3, 96000, 48000, 2))
        grantAll()
        val settings = Robolectric.buildActivity(CameraRecorderSettings_offScreen::class.java).setup().get()
        val showNotification = settings.findViewById<SwitchCompat>(R.id.show_notification)
        assertFalse(showNotification.isChecked)
        showNotification.performClick()
        assertTrue(prefs.getBoolean("key_show_notification", false))
        val s = screen()
        s.frontCameraImage.performClick()
        s.qualityImage.performClick()
        pick(2)
        val shown = mutableListOf<String>()
        s.countDown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(t: CharSequence?, a: Int, b: Int, c: Int) {}
            override fun onTextChanged(t: CharSequence?, a: Int, b: Int, c: Int) {}
            override fun afterTextChanged(e: Editable) { shown += e.toString() }
        })
        s.startRecordingButton.performClick()
        assertEquals(View.VISIBLE, s.countDown.visibility)
        idle()
        assertEquals((10 downTo 1).map { "$it" }, shown)
        assertEquals(View.GONE, s.countDown.visibility)
        val service = Robolectric.buildService(cameraRecorderService_offScreen::class.java, shadowOf(app).nextStartedService)
        return s to service.create().startCommand(0, 1)
    }

    @Test
    fun recordCountsDownThenTheServiceRecordsTheChosenCameraAndQuality() {
        val (s, service) = record()
        val recorder = shadowOf(service.get().mediaRecorder)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertSame(service.get().camera, recorder.camera)
        assertEquals(1280 to 720, recorder.videoWidth to recorder.videoHeight)
        app.contentResolver.query(service.get().videoUri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Movies/Offscreen Recorder", it.getString(it.getColumnIndexOrThrow(Media.RELATIVE_PATH)))
            assertTrue(it.getString(it.getColumnIndexOrThrow(Media.DISPLAY_NAME)).matches(Regex("\\d{4}(-\\d\\d){5}\\.mp4")))
        }
        idle()
        assertTrue(cameraRecorderService_offScreen.isRunning)
        assertEquals(View.VISIBLE, s.statusText.visibility)
        assertEquals(View.GONE, s.bottomBarLayout.visibility)
        assertNotNull(notifications.getNotification(1))
        service.destroy()
    }

    @Test
    fun secondClickStopsTheServiceWhateverTheStorageUseAndRestoresTheIdleScreen() {
        val (s, service) = record()
        idle()
        assertNotNull(notifications.getNotification(1))
        val dialogs = ShadowDialog.getShownDialogs().size
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 20, 20)
        s.startRecordingButton.performClick()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(cameraRecorderService_offScreen::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(notifications.getNotification(1))
        val uri = service.get().videoUri
        service.destroy()
        idle()
        assertFalse(cameraRecorderService_offScreen.isRunning)
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(service.get().mediaRecorder).state)
        assertTrue(shadowOf(service.get().camera).isReleased)
        assertFalse(service.get().outputDescriptor.fileDescriptor.valid())
        app.contentResolver.query(uri, arrayOf(Media.IS_PENDING), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(0, it.getInt(0))
        }
        assertEquals(View.GONE, s.statusText.visibility)
        assertEquals(View.VISIBLE, s.bottomBarLayout.visibility)
        assertEquals(View.VISIBLE, s.frontCameraImage.visibility)
    }

    @Test
    fun storageFullFrom97PercentAndOverlaySettingsWithoutTheGrant() {
        grantAll()
        ShadowSettings.setCanDrawOverlays(false)
        screen(freeBlocks = 30).startRecordingButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Storage is Full Please Delete Unnecessary Files", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)

        val s = screen(freeBlocks = 31)
        s.startRecordingButton.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        val settings = shadowOf(s).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun deniedPermissionsStartNothing() {
        val s = screen()
        s.startRecordingButton.performClick()
        val request = shadowOf(s).nextStartedActivity
        s.startRecordingButton.performClick()
        idle()
        assertEquals("Error occurred! REQUEST_ONGOING", ShadowToast.getTextOfLatestToast())
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(CAMERA, POST_NOTIFICATIONS, READ_MEDIA_VIDEO, RECORD_AUDIO), asked.requestedPermissions.toList())
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, -1, 0, 0))
        idle()
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun destroyedScreenNoLongerFollowsTheServiceBroadcasts() {
        val controller = Robolectric.buildActivity(cameraRecorderscreen_offScreen::class.java).setup()
        val s = controller.get()
        controller.destroy()
        s.statusText.text = "destroyed"
        for (action in listOf("alarm_started", "custom-event-name")) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(action))
            idle()
            assertEquals("destroyed", s.statusText.text.toString())
        }
    }
}
