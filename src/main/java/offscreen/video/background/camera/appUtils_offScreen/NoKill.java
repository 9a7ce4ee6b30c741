/*
 * Keeps the app's main thread processing messages after an exception and passes uncaught
 * exceptions to a CrashHandler. init lazily creates a second NoKill held in the instance field and
 * calls setCrashHandler on it. That method stores the handler, posts a task that reruns the main
 * looper whenever a Throwable escapes it, and replaces the default handler for other threads. Both
 * paths read mCrashHandler when the exception occurs, so while it is null, exceptions are dropped
 * without a report.
 */
package offscreen.video.background.camera.appUtils_offScreen;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NoKill {
    private NoKill instance;
    private CrashHandler mCrashHandler;

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from creating two objects. The result is never null.
     */
    private final NoKill getInstance() {
        if (this.instance == null) {
            synchronized (NoKill.class) {
                if (this.instance == null) {
                    this.instance = new NoKill();
                }
            }
        }
        return this.instance;
    }

    /**
     * Keeps the main looper running after an exception and forwards uncaught exceptions to the handler.
     */
    private final void setCrashHandler(final CrashHandler crashHandler) {
        this.mCrashHandler = crashHandler;
        // The posted task runs on the main thread and calls Looper.loop() itself, so from then on
        // messages are dispatched inside this task.
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                // When a message handler throws, loop() exits with the exception. The catch
                // reports it and the outer while(true) enters loop() again, so the main thread
                // keeps handling messages instead of ending.
                try {
                    while (true) {
                        Looper.loop();
                    }
                } catch (Throwable e) {
                    if (this.mCrashHandler != null) {
                        CrashHandler mCrashHandler = this.mCrashHandler;
                        Intrinsics.checkNotNull(mCrashHandler);
                        Thread thread = Looper.getMainLooper().getThread();
                        Intrinsics.checkNotNullExpressionValue(thread, "getMainLooper().thread");
                        mCrashHandler.uncaughtException(thread, e);
                    }
                }
            }
        });
        // Applies to threads without their own handler, and replaces any default handler set
        // earlier without calling it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            CrashHandler mCrashHandler = this.mCrashHandler;
            if (mCrashHandler != null) {
                Intrinsics.checkNotNull(mCrashHandler);
                Intrinsics.checkNotNullExpressionValue(thread, "t");
                Intrinsics.checkNotNullExpressionValue(e, "e");
                mCrashHandler.uncaughtException(thread, e);
            }
        });
    }

    /**
     * Installs the crash handler on the shared instance.
     *
     * @param crashHandler receives the uncaught exceptions
     */
    public final void init(final CrashHandler crashHandler) {
        Intrinsics.checkNotNullParameter(crashHandler, "crashHandler");
        // getInstance never returns null, so this call always reaches the inner instance.
        NoKill noKill = getInstance();
        if (noKill != null) {
            noKill.setCrashHandler(crashHandler);
        }
    }
}
