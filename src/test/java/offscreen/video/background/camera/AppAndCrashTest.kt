package offscreen.video.background.camera

import android.os.Process
import android.view.ViewGroup
import android.widget.TextView
import app.threadpriority.BackgroundPriorityRunnable
import androidx.arch.core.internal.FastSafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.dzeio.crashhandler.CrashHandler
import com.dzeio.crashhandler.ui.ErrorActivity
import com.google.firebase.database.FirebaseDatabase
import offscreen.video.background.camera.ads.MyApplication
import offscreen.video.background.camera.appUtils_offScreen.NoKill
import offscreen.video.background.camera.screens_offScreen.appSplashScreen_offScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppAndCrashTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun crashOnThread(name: String): RuntimeException {
        val error = RuntimeException("boom on $name")
        val thread = Thread({ throw error }, name)
        thread.start()
        thread.join()
        return error
    }

    @Test
    fun hostStartsTheApplicationWithFirebaseCrashHandlerAndLifecycle() {
        assertTrue(app is MyApplication)
        val databases = FirebaseDatabase.instances.keys
        assertEquals(setOf("https://offscreen-recorder-default-rtdb.firebaseio.com"), databases)
        val handler = Thread.getDefaultUncaughtExceptionHandler() as CrashHandler
        assertSame(app, handler.application)
        assertEquals(ErrorActivity::class.java, handler.activity)

        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.buildActivity(appSplashScreen_offScreen::class.java).setup()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        assertEquals(Lifecycle.State.RESUMED, lifecycle.currentState)
        val observers = ReflectionHelpers.getField<FastSafeIterableMap<Any, Any>>(lifecycle, "mObserverMap")
        assertTrue(observers.contains(app))
        val callbacks = ReflectionHelpers.getField<List<Any>>(app, "mActivityLifecycleCallbacks")
        assertTrue(callbacks.contains(app))
    }

    @Test
    fun uncaughtExceptionOnAThreadOpensErrorActivityWithTheReport() {
        crashOnThread("worker")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ErrorActivity::class.java, intent).setup().get()
        val text = ((shadowOf(screen).contentView as ViewGroup).getChildAt(0) as TextView).text.toString()
        assertTrue(text, text.startsWith("Prefix\njava.lang.RuntimeException: boom on worker"))
        assertTrue(text, text.endsWith("\nSuffix"))
    }

    @Test
    fun noKillHandsExceptionsOfOtherThreadsToItsHandler() {
        val caught = mutableListOf<Pair<Thread, Throwable>>()
        // NoKill also posts a Looper.loop() to the main looper: this test never idles it.
        NoKill().init { t, e -> caught += t to e }
        val error = crashOnThread("other")
        assertEquals("other", caught.single().first.name)
        assertSame(error, caught.single().second)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun backgroundPriorityRunnableLowersThePriorityThenRunsItsTask() {
        var priority: Int? = null
        val thread = Thread(BackgroundPriorityRunnable { priority = Process.getThreadPriority(Process.myTid()) })
        thread.start()
        thread.join()
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority)
    }
}
