package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

/**
 * Receives a result and does nothing with it; the result is neither read nor stored.
 */
public final class EmptyCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int i = cameraRecorderscreen_offScreen.zero;
    }
}
