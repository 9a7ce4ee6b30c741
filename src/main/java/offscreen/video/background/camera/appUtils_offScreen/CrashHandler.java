/*
 * Callback that NoKill hands each caught exception to, with its thread.
 */
package offscreen.video.background.camera.appUtils_offScreen;

import androidx.annotation.Keep;

@Keep
public interface CrashHandler {
    void uncaughtException( Thread t, Throwable e);
}
