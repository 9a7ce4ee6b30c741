/*
 * Robolectric tests for the launch flow: the splash screen with its privacy dialog, progress bar
 * and 3 s timer, then the permission pager and the move to the home screen. Each test changes the
 * state the screens read before building them: the default shared preferences flag, the
 * ShadowSettings overlay flag and shadow permission grants. Time runs only when the test advances
 * the paused main looper with idleFor or runOneTask. The progress test also waits in real time.
 * Permission requests go through Dexter's own activity, so answerDexter must follow the click that
 * started it, because it takes that activity's intent off the started queue.
 */
package offscreen.video.background.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.karumi.dexter.DexterActivity
import offscreen.video.background.camera.screens_offScreen.appSplashScreen_offScreen
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen
import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAndPermissionTest {
    /**
     * Looked up on each access, so every use sees the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper's clock by millis and runs the tasks that become due. With
     * the default of 0, only tasks already due run.
     */
    private fun idleFor(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun launch(): appSplashScreen_offScreen {
        // The `!!` fails the test at once if the manifest gives this package no launcher intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() drives the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(appSplashScreen_offScreen::class.java, intent).setup().get()
    }

    /**
     * Takes the next intent off the activity's started queue, so each call consumes one. A later
     * call gives the next intent, or null when the queue is empty.
     */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * The flag reads false when it was never stored.
     */
    private fun accepted() = PreferenceManager.getDefaultSharedPreferences(app).getBoolean("privacy_policy_accepted", false)

    /** Answers the permission request of the DexterActivity the screen started; returns what it asked. */
    private fun answerDexter(screen: Activity, grant: Boolean): List<String> {
        // Consumes the intent the screen's click started, which must be Dexter's activity.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, intent.component!!.className)
        // Only create runs; Dexter's request is then visible on the shadow as
        // lastRequestedPermission.
        val controller = Robolectric.buildActivity(DexterActivity::class.java, intent).create()
        val dexter = controller.get()
        val asked = shadowOf(dexter).lastRequestedPermission.requestedPermissions
        // Grants are recorded in the shadow application so later permission checks see them. A
        // denial leaves the permission state unchanged.
        if (grant) shadowOf(app).grantPermissions(*asked)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Answers every asked permission with the same result.
        dexter.onRequestPermissionsResult(42, asked, IntArray(asked.size) { result })
        idleFor()
        if (dexter.isFinishing) controller.destroy() // as the system does, which ends Dexter's request
        return asked.toList()
    }

    /** Presses Start on the privacy dialog: flag stored, dialog closed, splash finishing; returns the screen it opened. */
    private fun pressStart(splash: appSplashScreen_offScreen, dialog: AlertDialog): String? {
        // Clicking Start is expected to store the flag, close the dialog and finish the splash
        // before anything else is checked.
        dialog.findViewById<TextView>(R.id.start)!!.performClick()
        assertTrue(accepted())
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        return started(splash)
    }

    @Test
    fun firstRunShowsPolicyLinkAndStartOpensThePermissionScreen() {
        val splash = launch()
        // On a first run no flag is stored, so the dialog is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The link opens the policy page in a viewer and leaves the dialog up for Start.
        dialog.findViewById<TextView>(R.id.linkTextView)!!.performClick()
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(app.getString(R.string.privacy_policy_url), page.dataString)

        // Overlay permission is not granted by default in ShadowSettings, so Start leads to the
        // permission screen.
        assertEquals(permissionScreen_offScreen::class.java.name, pressStart(splash, dialog))
    }

    @Test
    fun firstRunWithOverlayAllowedStartGoesHome() {
        ShadowSettings.setCanDrawOverlays(true)
        val splash = launch()
        assertEquals(firstScreen_offScreen::class.java.name, pressStart(splash, ShadowDialog.getLatestDialog() as AlertDialog))
    }

    @Test
    fun splashProgressCountsToHundredPercent() {
        // Only create runs here, to see that the logo animation is set before the activity starts.
        val controller = Robolectric.buildActivity(appSplashScreen_offScreen::class.java).create()
        val logo = controller.get().findViewById<View>(R.id.splashImG)
        assertTrue(logo.animation != null)
        val splash = controller.start().postCreate(null).resume().visible().get()
        assertEquals(null, logo.animation) // ran to its end
        val bar = splash.findViewById<ProgressBar>(R.id.pBar)
        // the progress thread sleeps 100 ms a step in real time
        val deadline = System.currentTimeMillis() + 15_000
        while (splash.progress < 100 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // Gives the thread time past its last step, and idleFor then runs what it left on the main
        // looper.
        Thread.sleep(200)
        idleFor(2_000)
        assertEquals(100, bar.progress)
        assertEquals("100 %", splash.findViewById<TextView>(R.id.tvpBar).text.toString())
    }

    /** A later run: flag and overlay granted; the 3 s timer counts from the splash's creation. */
    private fun acceptedRun(): appSplashScreen_offScreen {
        // commit() writes the flag synchronously, so it is stored before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("privacy_policy_accepted", true).commit()
        ShadowSettings.setCanDrawOverlays(true)
        // t0 is taken before launch, so the idle stops 2.9 s after t0 whatever launch used.
        // Example: if launch advanced the clock by 300 ms, idleFor(2600) runs.
        val t0 = SystemClock.uptimeMillis()
        val splash = launch()
        // With the flag and overlay both set, no dialog appears.
        assertEquals(null, ShadowDialog.getLatestDialog())
        idleFor(t0 + 2_900 - SystemClock.uptimeMillis())
        assertEquals(null, started(splash))
        // run tasks one by one up to the timer's onFinish, and no further
        while (splash.remainingSeconds > 0) shadowOf(Looper.getMainLooper()).runOneTask()
        return splash
    }

    @Test
    fun acceptedRunOfflineGoesHomeAfterThreeSeconds() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every network reads as disconnected, so onFinish itself opens home.
        cm.allNetworkInfo.forEach { shadowOf(it).setConnectionStatus(NetworkInfo.State.DISCONNECTED) }
        val splash = acceptedRun()
        assertEquals(firstScreen_offScreen::class.java.name, started(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun acceptedRunOnlineGoesHomeWhenTheAppOpenAdFails() {
        val splash = acceptedRun()
        // The network is left connected, so onFinish starts nothing itself.
        assertEquals(null, started(splash))
        idleFor()
        assertEquals(firstScreen_offScreen::class.java.name, started(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun flagWithoutOverlayShowsTheDialogAgain() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("privacy_policy_accepted", true).commit()
        // The flag alone is not enough: overlay permission is still missing, so the dialog shows
        // again.
        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun permissionScreen() =
        Robolectric.buildActivity(permissionScreen_offScreen::class.java).setup()

    @Test
    fun eachAllowAsksThePagesPermissionAndMovesOn() {
        val controller = permissionScreen()
        val screen = controller.get()
        val allow = screen.findViewById<Button>(R.id.allow)
        assertEquals(4, screen.pager.adapter!!.count)
        assertEquals("Camera", screen.pager.getChildAt(0).findViewById<TextView>(R.id.slideTitle).text)
        allow.performClick()
        assertEquals(listOf("android.permission.CAMERA"), answerDexter(screen, true))
        assertEquals(1, screen.pager.currentItem)
        val dots = (0..3).map { (screen.dotsLayout.getChildAt(it) as TextView).currentTextColor }
        // Only the dot of the current page, page 1, has the active colour.
        assertEquals(listOf(R.color.inactive, R.color.active, R.color.inactive, R.color.inactive).map(app::getColor), dots)
        allow.performClick()
        assertEquals(listOf("android.permission.RECORD_AUDIO"), answerDexter(screen, true))
        assertEquals(2, screen.pager.currentItem)
        allow.performClick()
        val media = listOf("AUDIO", "IMAGES", "VIDEO").map { "android.permission.READ_MEDIA_$it" }
        // The storage page asks the three media permissions in one request. A separate
        // notification request follows; it is denied and the pager still moves to the last page.
        assertEquals(media, answerDexter(screen, true))
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), answerDexter(screen, false))
        assertEquals(3, screen.pager.currentItem)
        // Overlay permission is not granted, so the last page offers Allow.
        assertEquals("Allow", allow.text.toString())

        allow.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        ShadowSettings.setCanDrawOverlays(true)
        // Returning from settings, onResume sees the overlay granted and opens home.
        controller.pause().resume()
        assertEquals(firstScreen_offScreen::class.java.name, started(screen))
    }

    @Test
    fun storageAskedAgainAfterADenialIsRequestedAgainAndAGrantMovesOn() {
        val screen = permissionScreen().get()
        val allow = screen.findViewById<Button>(R.id.allow)
        screen.pager.currentItem = 2
        allow.performClick()
        // Two requests are both denied, giving four names: the three media permissions, then
        // notifications.
        val asked = answerDexter(screen, false) + answerDexter(screen, false)
        assertEquals(3, screen.pager.currentItem)
        // denied once: the system now wants a rationale for each
        asked.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        screen.pager.currentItem = 2
        allow.performClick()
        // With rationale now wanted, the same two requests are made again. dropLast(1) is the
        // media trio and takeLast(1) is notifications.
        assertEquals(asked.dropLast(1), answerDexter(screen, true))
        assertEquals(asked.takeLast(1), answerDexter(screen, true))
        assertEquals(3, screen.pager.currentItem)
    }

    @Test
    fun grantedPageShowsAllowedAndSkipGoesHome() {
        shadowOf(app).grantPermissions("android.permission.CAMERA")
        ShadowSettings.setCanDrawOverlays(true) // audio and storage still missing: the screen stays
        val screen = permissionScreen().get()
        assertFalse(screen.isFinishing)
        val allow = screen.findViewById<Button>(R.id.allow)
        // Camera is already granted, so its page shows Allowed and the button cannot be clicked.
        assertEquals("Allowed", allow.text.toString())
        assertFalse(allow.isClickable)
        screen.pager.currentItem = 1
        // The audio page is not granted, so Allow returns.
        assertEquals("Allow", allow.text.toString())
        assertTrue(allow.isClickable)

        screen.findViewById<Button>(R.id.skipButton).performClick()
        assertEquals(firstScreen_offScreen::class.java.name, started(screen))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun secondRequestWhileOneIsOngoingIsReported() {
        val screen = permissionScreen().get()
        val allow = screen.findViewById<Button>(R.id.allow)
        allow.performClick()
        // The second click comes before Dexter's first request is answered, so Dexter reports it
        // as ongoing.
        allow.performClick()
        assertEquals("Error occurred! REQUEST_ONGOING", ShadowToast.getTextOfLatestToast())
        answerDexter(screen, false)
        // The denial toast text ends in a space, and the pager stays on page 0.
        assertEquals("Permission Denied! ", ShadowToast.getTextOfLatestToast())
        assertEquals(0, screen.pager.currentItem)
    }
}
