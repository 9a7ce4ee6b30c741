package offscreen.video.background.camera

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Camera
import android.media.CamcorderProfile.*
import android.view.IWindowSession
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.shadow.api.Shadow
import androidx.preference.PreferenceManager
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowWindowManagerGlobal
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class CameraRecorderServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After fun reset() { cameraRecorderService_offScreen.isRunning = false }

    private fun addProfile(quality: Int) = ShadowCamcorderProfile.addProfile(0, quality,
        ShadowCamcorderProfile.createProfile(30, quality, 2, 2, 8000000, 30, 1280, 720, 3, 96000, 48000, 2))

    @Test
    fun qualityFallsBackToTheBestProfileAndCameraToTheFirst() {
        listOf(QUALITY_LOW, QUALITY_1080P, QUALITY_HIGH).forEach(::addProfile)
        assertEquals(listOf(QUALITY_LOW, QUALITY_HIGH, QUALITY_HIGH, QUALITY_1080P),
            (0..3).map { cameraRecorderService_offScreen.quality(0, "$it") })
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        assertEquals(0, cameraRecorderService_offScreen.cameraId(Camera.CameraInfo.CAMERA_FACING_FRONT))
    }

    @Test
    fun previewWindowIsSizedByTheSettingInTheVideosPortraitRatio() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        addProfile(QUALITY_LOW)
        val windows: ShadowWindowManagerImpl = Shadow.extract(app.getSystemService(WindowManager::class.java))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString("key_set_preview", "0").commit()
        val none = Robolectric.buildService(cameraRecorderService_offScreen::class.java).create().startCommand(0, 1)
        val text = shadowOf(none.get()).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT)
        assertEquals("Camera recording", text.toString()) // it promises no tap
        assertTrue(cameraRecorderService_offScreen.isRunning)
        assertTrue(windows.views.isEmpty())
        none.destroy()

        prefs.edit().putString("key_set_preview", "3").commit()
        val large = Robolectric.buildService(cameraRecorderService_offScreen::class.java).create().startCommand(0, 1)
        val params = windows.views.single().layoutParams as WindowManager.LayoutParams
        val width = (180 * app.resources.displayMetrics.density).roundToInt()
        assertEquals(width to width * 1280 / 720, params.width to params.height)
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        large.destroy()
        assertTrue(windows.views.isEmpty())
    }

    @Test
    fun refusedPreviewWindowStopsTheServiceWithoutAThrow() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        addProfile(QUALITY_LOW)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_set_preview", "1").commit()
        // the system refuses the overlay window, as without "display over other apps"
        val session = ReflectionHelpers.callStaticMethod<IWindowSession>(WindowManagerGlobal::class.java, "getWindowSession")
        ReflectionHelpers.setStaticField(ShadowWindowManagerGlobal::class.java, "windowSession",
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWindowSession::class.java)) { _, m, a ->
                if (m.name.startsWith("addToDisplay")) WindowManagerGlobal.ADD_PERMISSION_DENIED else m.invoke(session, *a.orEmpty())
            })
        val ended = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { ended += i.action }
        }, IntentFilter("custom-event-name"))
        val service = Robolectric.buildService(cameraRecorderService_offScreen::class.java).create().startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        assertTrue(shadowOf(service.get().camera).isReleased)
        assertNull(service.get().mediaRecorder)
        assertEquals(listOf("custom-event-name"), ended)
    }
}
