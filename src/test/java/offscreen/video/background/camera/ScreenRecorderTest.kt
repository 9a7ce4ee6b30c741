/*
 * Tests the screen recorder screen and its recording service under Robolectric. open() registers
 * 1000 storage blocks with a chosen number free before building the screen, running() makes the
 * activity manager report one given service as running, and countDownToService() answers the
 * capture request and returns the service's start intent. A recording begins with a click on the
 * record button, passes a notification-permission request, a write-storage request where needed,
 * the capture request and a countdown, and then starts the service. The service reports back
 * through the RecorderServiceListener it was given. Other tests cover stopping, the settings menu,
 * full storage and how the service sets up its recorder.
 */
package offscreen.video.background.camera

import com.hbisoft.hbrecorder.RecorderServiceListener
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaRecorder
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import offscreen.video.background.camera.screenRecorderUtils_offScreen.NotificationReceiver_offScreen
import offscreen.video.background.camera.screenRecorderUtils_offScreen.screenRecorderService_offScreen
import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen
import offscreen.video.background.camera.screens_offScreen.screenRecorder_offScreenOffScreen
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen
import offscreen.video.background.camera.timePulse.PulseCountDown
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import settings.PrefsStore
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ScreenRecorderTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The default of 500 free out of 1000 blocks leaves storage half used, well under the full
     * limit.
     */
    private fun open(availableBlocks: Int = 500): screenRecorder_offScreenOffScreen {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, availableBlocks, availableBlocks)
        return Robolectric.buildActivity(screenRecorder_offScreenOffScreen::class.java).setup().get()
    }

    /**
     * Replaces the running-service list with this one service, so a later call undoes an earlier
     * one.
     */
    private fun running(service: Class<*>) = shadowOf(app.getSystemService(ActivityManager::class.java))
        .setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = ComponentName(app, service) }))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Capture accepted, countdown run to its end: the intent StartRecordingAction started the service with. */
    private fun countDownToService(screen: screenRecorder_offScreenOffScreen, data: Intent = Intent()): Intent {
        // receiveResult must be given the exact intent of the pending request for the result to
        // reach the screen.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        idle()
        // Pops the started service's intent, so each call returns only a newer start.
        return shadowOf(app).nextStartedService
    }

    @Test
    fun recordAsksPermissionThenCaptureAndCountdownStartTheServiceThatReportsBack() {
        val screen = open()
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        // 65 is the notification-permission request; granting it leads on to request 299 for write
        // storage.
        assertEquals(65, shadowOf(screen).lastRequestedPermission.requestCode)
        assertEquals(listOf(POST_NOTIFICATIONS), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        screen.onRequestPermissionsResult(65, arrayOf(POST_NOTIFICATIONS), intArrayOf(PERMISSION_GRANTED))
        assertEquals(299, shadowOf(screen).lastRequestedPermission.requestCode)
        // Denying write storage still goes on to the capture request, code 7545, for the media
        // projection manager's capture intent.
        screen.onRequestPermissionsResult(299, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))
        val capture = shadowOf(screen).peekNextStartedActivityForResult()
        assertEquals(7545, capture.requestCode)
        assertEquals(app.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent().component, capture.intent.component)

        val data = Intent("capture")
        // Accepting capture hides the record button and shows the countdown at 10; the test then
        // ends it at once through its listener.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, data)
        val countdown = screen.findViewById<PulseCountDown>(R.id.pulseCountDown)
        assertEquals(View.VISIBLE, countdown.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recordVideo).visibility)
        assertEquals("10", countdown.text.toString())
        countdown.listener.onCountdownFinished()

        // The service gets the result code, the very capture intent, and the uri of the one row
        // the screen inserted under Movies/Offscreen Recorder.
        val service = shadowOf(app).nextStartedService
        assertEquals(screenRecorderService_offScreen::class.java.name, service.component!!.className)
        assertEquals(Activity.RESULT_OK, service.getIntExtra("code", 0))
        assertSame(data, service.getParcelableExtra<Intent>("data"))
        assertEquals(screen.outputUri.toString(), service.getStringExtra("mUri"))
        val insert = shadowOf(screen.getContentResolver()).insertStatements.single()
        assertEquals("Movies/Offscreen Recorder", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("Tap to stop screen recording", text(screen, R.id.infoText))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.recordVideo).visibility)

        // The listener in the start intent holds the screen's recorder as its controller, so the
        // service's reports reach this screen.
        val listener = service.getParcelableExtra<RecorderServiceListener>("listener")!!
        assertSame(screen.recorder, listener.controller)
        listener.send(RecorderServiceListener.STARTED, null)
        idle()
        assertEquals("Lockscreen Recording Started", ShadowToast.getTextOfLatestToast())
        // COMPLETE toasts success, resets the info text and clears IS_PENDING on the inserted row,
        // the only update the resolver sees.
        listener.send(RecorderServiceListener.COMPLETE, null)
        idle()
        assertEquals("Lockscreen Recording Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Tap to start recording", text(screen, R.id.infoText))
        val publish = shadowOf(screen.getContentResolver()).updateStatements.single()
        assertEquals(screen.outputUri, publish.uri)
        assertEquals(0, publish.contentValues.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }

    @Test
    fun serviceWithoutMediaProjectionReportsTheErrorToTheScreen() {
        // With notification permission already held, the click reaches the capture request without
        // any permission answer.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val screen = open()
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        val intent = countDownToService(screen)
        // An empty result intent carries no projection, so the service posts its foreground
        // notification with a single Stop action, stops itself and reports the failure, which the
        // screen shows once the looper runs.
        val service = Robolectric.buildService(screenRecorderService_offScreen::class.java, intent).create().startCommand(0, 1).get()
        assertEquals("Stop", shadowOf(service).lastForegroundNotification.actions.single().title)
        assertTrue(shadowOf(service).isStoppedBySelf)
        idle()
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast())
        assertEquals("Tap to start recording", text(screen, R.id.infoText))
    }

    @Test
    fun serviceWhoseOutputCannotBeOpenedReportsAGeneralError() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val screen = open()
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        // a capture result that hands over a projection, and a MediaStore row that is gone
        val projection = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaProjection::class.java)) { _, _, _ -> null }
        // Every call on the proxy returns null; the binder hands it back as the local
        // IMediaProjection interface, so the service can obtain a projection from the capture
        // data.
        val token = Binder().apply { attachInterface(projection as IInterface, "android.media.projection.IMediaProjection") }
        val data = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token) })
        // Replacing mUri makes the service open an output the resolver has no row for.
        val intent = countDownToService(screen, data).putExtra("mUri", "content://media/external/video/media/404")
        val service = Robolectric.buildService(screenRecorderService_offScreen::class.java, intent).create().startCommand(0, 1).get()
        // A projection combined with an output that fails to open still stops the service and ends
        // in the general Recording failed message.
        assertNotNull(service.mediaProjection)
        assertTrue(shadowOf(service).isStoppedBySelf)
        idle()
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recordButtonStopsTheRunningServiceWhateverTheStorageUse() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val screen = open()
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        val listener = countDownToService(screen).getParcelableExtra<RecorderServiceListener>("listener")!!
        // The service is reported running, and storage is then set to 20 free of 1000 blocks, 98%
        // used, above the 97% at which a start is refused.
        running(screenRecorderService_offScreen::class.java)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 20, 20)
        assertEquals("Tap to stop screen recording", text(screen, R.id.infoText))
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        // The click stops the service instead of starting anything, and no storage dialog appears.
        assertEquals(screenRecorderService_offScreen::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(ShadowDialog.getLatestDialog())
        listener.send(RecorderServiceListener.COMPLETE, null) // the stopped service's report
        idle()
        assertEquals("Tap to start recording", text(screen, R.id.infoText))
    }

    @Test
    fun notificationStopsTheRunningServiceAndCameraRecordingBlocksAStart() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val screen = open()
        // Even when started with an empty intent, the service posts its foreground notification.
        val service = Robolectric.buildService(screenRecorderService_offScreen::class.java, Intent()).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        // Tapping the notification and tapping its action send the same pending intent, a
        // broadcast to NotificationReceiver_offScreen that stops the service.
        assertSame(notification.actions.single().actionIntent, notification.contentIntent)
        val stop = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NotificationReceiver_offScreen::class.java.name, stop.component!!.className)
        app.sendBroadcast(stop)
        idle()
        assertEquals(screenRecorderService_offScreen::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // Only the camera recorder service is reported running now; the record click refuses with
        // a toast and requests no capture.
        running(cameraRecorderService_offScreen::class.java)
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        assertEquals("Offscreen Recording already Started! Please Stop it", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun settingsOpenFromTheMenuExceptWhileRecording() {
        val screen = open()
        assertEquals("Screen Video Recorder", screen.supportActionBar!!.title)
        shadowOf(screen).clickMenuItem(R.id.settings)
        assertEquals(screenRecorderSettingScreen_offScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // While the recording service runs, the settings item only toasts and starts nothing.
        running(screenRecorderService_offScreen::class.java)
        shadowOf(screen).clickMenuItem(R.id.settings)
        assertEquals("Setting can not changed during Recording", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun storageFullFromNinetySevenPercentAndDeniedPermissionAsksNoCapture() {
        // 30 free of 1000 blocks is 97% used and brings up the full-storage dialog before any
        // permission request; 31 free, 96.9% used, goes on to request 65.
        val full = open(availableBlocks = 30)
        full.findViewById<ImageButton>(R.id.recordVideo).performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Storage is Full Please Delete Unnecessary Files", shadowOf(dialog).message.toString())
        assertNull(shadowOf(full).lastRequestedPermission)

        val screen = open(availableBlocks = 31)
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        assertEquals(65, shadowOf(screen).lastRequestedPermission.requestCode)
        // Denying notifications does not lead to capture code 7545; an activity is started for
        // result under request code 65 instead.
        screen.onRequestPermissionsResult(65, arrayOf(POST_NOTIFICATIONS), intArrayOf(PERMISSION_DENIED))
        assertEquals(65, shadowOf(screen).peekNextStartedActivityForResult().requestCode)
    }

    @Test
    fun grantWithWriteStorageAlreadyHeldRequestsTheCapture() {
        // With write storage already held, granting notifications goes straight to the capture
        // request, with no request 299.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val screen = open()
        screen.findViewById<ImageButton>(R.id.recordVideo).performClick()
        screen.onRequestPermissionsResult(65, arrayOf(POST_NOTIFICATIONS), intArrayOf(PERMISSION_GRANTED))
        assertEquals(7545, shadowOf(screen).peekNextStartedActivityForResult().requestCode)
    }

    @Test
    fun errorCodesPickTheirMessages() {
        val screen = open()
        for ((code, message) in listOf(38 to "These settings are not supported by this device",
                48 to "Maximum file size reached", 0 to "Recording failed")) {
            // Codes 38 and 48 have their own messages; 0 gets the general Recording failed text.
            screen.HBRecorderOnError(code, "reason")
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun serviceSizesAndConfiguresTheRecorderFromTheStoredCodes() {
        // Code 0 keeps the given size; code 4 gives 720 x 1280 for the portrait screen and 1280 x
        // 720 for the landscape 2400 x 1080 one.
        assertArrayEquals(intArrayOf(1080, 2400), screenRecorderService_offScreen.videoSize("0", 1080, 2400))
        assertArrayEquals(intArrayOf(720, 1280), screenRecorderService_offScreen.videoSize("4", 1080, 2400))
        assertArrayEquals(intArrayOf(1280, 720), screenRecorderService_offScreen.videoSize("4", 2400, 1080))

        val service = Robolectric.buildService(screenRecorderService_offScreen::class.java).create().get()
        val prefs = PrefsStore(app)
        // A new MediaRecorder on every call, so each configure starts from a fresh recorder whose
        // settings the shadow reports.
        fun configured(): org.robolectric.shadows.ShadowMediaRecorder {
            service.mediaRecorder = MediaRecorder()
            service.configure(prefs, intArrayOf(1280, 720))
            return shadowOf(service.mediaRecorder)
        }
        // With nothing stored, configure uses the default audio source and output format, H.264
        // video and no frame rate, which the shadow reports as 0.
        configured().run {
            assertEquals(MediaRecorder.AudioSource.DEFAULT, audioSource)
            assertEquals(MediaRecorder.OutputFormat.DEFAULT, outputFormat)
            assertEquals(MediaRecorder.VideoEncoder.H264, videoEncoder)
            assertEquals(0, videoFrameRate)
        }
        // Audio code 2 selects the microphone, frame-rate code 6 gives 60 fps, and format code 3
        // selects WebM with VP8 video and Opus audio; the size passed in is used as given, and the
        // video source is the surface.
        mapOf("key_audio_source" to "2", "key_video_fps" to "6", "key_output_format" to "3").forEach(prefs::putString)
        configured().run {
            assertEquals(MediaRecorder.AudioSource.MIC, audioSource)
            assertEquals(MediaRecorder.VideoSource.SURFACE, videoSource)
            assertEquals(MediaRecorder.OutputFormat.WEBM, outputFormat)
            assertEquals(MediaRecorder.VideoEncoder.VP8, videoEncoder)
            assertEquals(MediaRecorder.AudioEncoder.OPUS, audioEncoder)
            assertEquals(60, videoFrameRate)
            assertEquals(1280 to 720, videoWidth to videoHeight)
        }
    }
}
