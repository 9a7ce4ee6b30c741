package offscreen.video.background.camera

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import offscreen.video.background.camera.screens_offScreen.appSplashScreen_offScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherActivityIsTheSplashAndShowsItsTexts() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(type, intent).setup().get()

        assertTrue(splash is appSplashScreen_offScreen)
        assertEquals("Offscreen Recorder", splash.findViewById<TextView>(R.id.splashTextt)!!.text.toString())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Privacy policy", dialog.findViewById<TextView>(R.id.linkTextView)!!.text.toString())
        assertEquals("Start", dialog.findViewById<TextView>(R.id.start)!!.text.toString())
    }
}
