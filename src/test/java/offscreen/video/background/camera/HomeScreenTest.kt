/*
 * Drives the home screen under Robolectric, with each test building it through home(), which first
 * registers the storage stats the screen reads, then clicking its buttons, drawer and back key and
 * checking which activity it starts. The drawer tests depend on settle(), because the drawer only
 * moves in computeScroll and looper idling never draws a frame. The update tests swap in a
 * FakeAppUpdateManager through checkUpdate(), which replays the success listener onCreate attached
 * to the real manager, so the screen reacts to the fake's answer instead.
 */
package offscreen.video.background.camera

import android.app.Activity
import android.app.ProgressDialog
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.view.GravityCompat
import app.listeners.FirstScreenResultLambda
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallErrorCode
import app.listeners.TaskSuccessListener
import offscreen.video.background.camera.screens_offScreen.CameraRecorderSettings_offScreen
import offscreen.video.background.camera.screens_offScreen.RemoveAdScreen
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen
import offscreen.video.background.camera.screens_offScreen.recordedScreen_offScreen
import offscreen.video.background.camera.screens_offScreen.screenRecorder_offScreenOffScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Runs the tasks already due on the main looper; the clock does not move, so delayed posts
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The stats give 100 blocks with 50 free, so storage is half used. setup() runs create, start,
     * resume and visible, so views are laid out before a test touches them.
     */
    private fun home(): ActivityController<firstScreen_offScreen> {
        // The device's storage, whose use the screen computes on creation.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50)
        return Robolectric.buildActivity(firstScreen_offScreen::class.java).setup()
    }

    // DrawerLayout moves its drawer in computeScroll, which only drawn frames call.
    private fun settle(screen: firstScreen_offScreen) {
        // Advances the clock a second, so the drawer's delayed posts come due before its scroll is
        // pulled by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.mDrawerLayout.computeScroll()
        idle()
    }

    /**
     * Pops the next started activity, so each call sees only starts made since the previous call,
     * or null when there were none.
     */
    private fun started(screen: Activity) = shadowOf(screen).nextStartedActivity?.component?.className

    // The check onCreate starts, answered by the given manager.
    private fun checkUpdate(screen: firstScreen_offScreen, manager: AppUpdateManager) {
        // Assigning first makes any later calls the screen makes, such as from onResume, go to
        // this manager too.
        screen.appUpdateManager = manager
        // Without this replay the screen would only see the real manager's answer, which fails on
        // the test device.
        manager.appUpdateInfo.addOnSuccessListener(TaskSuccessListener(FirstScreenResultLambda(screen)))
        idle()
    }

    @Test
    fun homeHidesTheBannerAsksTheRealUpdateClientAndOpensEachScreen() {
        val screen = home().get()
        assertEquals(View.GONE, screen.mAdView.visibility)
        // The real client answers with an error because no Play Store is installed here; idle()
        // lets the task complete first.
        val check = screen.appUpdateManager.appUpdateInfo
        idle()
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, (check.exception as InstallException).errorCode)

        screen.findViewById<View>(R.id.recordVideos).performClick()
        assertEquals(cameraRecorderscreen_offScreen::class.java.name, started(screen))
        screen.findViewById<View>(R.id.onScreenVideoRecorder).performClick()
        assertEquals(screenRecorder_offScreenOffScreen::class.java.name, started(screen))

        screen.findViewById<View>(R.id.btnSavedVideos).performClick()
        // Saved videos does not start at once: a loading dialog is shown and the start waits until
        // the main looper runs.
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(loading.isShowing)
        assertNull(started(screen))
        idle() // the interstitial stand-in fails
        assertFalse(loading.isShowing)
        assertEquals(recordedScreen_offScreen::class.java.name, started(screen))
    }

    @Test
    fun navIconOpensTheDrawerBackClosesItThenLeaves() {
        val screen = home().get()
        screen.findViewById<View>(R.id.nav_icon).performClick()
        settle(screen)
        assertTrue(screen.mDrawerLayout.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back only closes it; the second back, with the drawer shut, falls
        // through to the default handling and finishes the screen.
        screen.onBackPressed()
        settle(screen)
        assertFalse(screen.mDrawerLayout.isDrawerOpen(GravityCompat.START))
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        val screen = home().get()
        val menu = screen.findViewById<NavigationView>(R.id.offScreenNav).menu
        // The menu must hold exactly these two titles, in this order.
        assertEquals(listOf("Camera recorder settings", "Remove ads"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Each item is reached as a user would: open the drawer, run the item's action, then
        // require the drawer to be shut again before the next round.
        val opened = listOf(R.id.nav_camera_settings, R.id.nav_remove_ads).map { item ->
            screen.findViewById<View>(R.id.nav_icon).performClick()
            settle(screen)
            menu.performIdentifierAction(item, 0)
            settle(screen)
            assertFalse(screen.mDrawerLayout.isDrawerOpen(GravityCompat.START))
            started(screen)
        }
        assertEquals(listOf(CameraRecorderSettings_offScreen::class.java.name, RemoveAdScreen::class.java.name), opened)
        // Both target screens are also built on their own to check the titles their bars show.
        val settings = Robolectric.buildActivity(CameraRecorderSettings_offScreen::class.java).setup().get()
        assertEquals("Offscreen Recorder Setting", settings.toolbar.title.toString())
        assertEquals("Remove ads", Robolectric.buildActivity(RemoveAdScreen::class.java).setup().get().supportActionBar!!.title)
    }

    @Test
    fun availableUpdateRunsTheFlexibleFlowAndCompletesOnlyWhenDownloaded() {
        val screen = home().get()
        val fake = FakeAppUpdateManager(screen)
        // Version 2 is offered as a flexible update, so the screen's check should start the
        // flexible flow and the fake shows its confirmation dialog.
        fake.setUpdateAvailable(2, FLEXIBLE)
        checkUpdate(screen, fake)
        assertTrue(fake.isConfirmationDialogVisible)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        idle()
        // Starting the download alone must not lead to installing; only the DOWNLOADED state
        // should make the screen call completeUpdate, which the fake shows as its install splash.
        assertFalse(fake.isInstallSplashScreenVisible)
        fake.downloadCompletes()
        idle()
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun updateInProgressResumesImmediatelyAndStopsListening() {
        val home = home()
        val screen = home.get()
        val fake = FakeAppUpdateManager(screen)
        val flows = mutableListOf<Int>()
        // Delegates everything to the fake but records the update type of every flow the screen
        // starts.
        val manager = object : AppUpdateManager by fake {
            override fun startUpdateFlow(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions): Task<Int> {
                flows += options.appUpdateType()
                return fake.startUpdateFlow(info, activity, options)
            }
        }
        fake.setUpdateAvailable(2)
        checkUpdate(screen, manager)
        // A pause and resume while the update is only available starts no second flow; just the
        // check's flexible one is recorded.
        home.pause().resume()
        idle()
        assertEquals(listOf(FLEXIBLE), flows)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        checkUpdate(screen, manager) // in progress: the listener is unregistered
        // After a check that saw the download running, resuming starts an immediate flow for it.
        home.pause().resume()
        idle()
        assertEquals(IMMEDIATE, flows.last())
        fake.downloadCompletes()
        idle()
        // No install splash after the download completes means nothing in the screen reacted to
        // the DOWNLOADED state.
        assertFalse(fake.isInstallSplashScreenVisible)
    }
}
