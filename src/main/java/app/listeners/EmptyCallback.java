package app.listeners;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import r4.ResultCallback;
import r4.ResultData;

/**
 * Receives a result and does nothing with it; the result is neither read nor stored.
 */
public final class EmptyCallback implements ResultCallback {
    @Override
    public final void onResult(ResultData resultData) {
        int i = cameraRecorderscreen_offScreen.zero;
    }
}
