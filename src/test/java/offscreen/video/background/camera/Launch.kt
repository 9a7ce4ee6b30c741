package offscreen.video.background.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test: the start. It plays the host's part only: Robolectric creates the Application, this
 * starts the manifest's launcher activity, runs the main looper as the splash needs, starts each
 * activity that the shown one starts, and for each screen prints what its window and dialogs show
 * and writes target/launch-<n>-<screen>.png. Its name matches no Surefire default include, so only
 * `mvn -q -Dtest=Launch test` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        var screen = 0
        while (intent != null && screen < 10) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // the splash counts its progress on a thread of its own in real time
            Thread.sleep(10_500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            show(++screen, activity)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(n: Int, activity: Activity) {
        println("Screen $n: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            println("  dialog:")
            texts(dialog.window!!.decorView).forEach { println("    $it") }
        }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/launch-$n-${activity.javaClass.simpleName}.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  wrote ${out.path}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
