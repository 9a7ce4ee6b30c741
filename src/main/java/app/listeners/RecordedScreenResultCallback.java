/*
 * Activity result callback for recordedScreen_offScreen whose result is a Boolean. A true result
 * reloads the video list, and false leaves it unchanged.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import offscreen.video.background.camera.screens_offScreen.recordedScreen_offScreen;

public final class RecordedScreenResultCallback implements ActivityResultCallback {
    public final recordedScreen_offScreen screen;

    public RecordedScreenResultCallback(recordedScreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onActivityResult(Object obj) {
        recordedScreen_offScreen screen = this.screen;
        // A null or non-Boolean result throws here during the cast or unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            screen.loadVideos();
        }
    }
}
