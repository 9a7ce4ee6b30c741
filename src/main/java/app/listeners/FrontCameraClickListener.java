/*
 * Stores "1" under video_camera_value to choose the front camera, tints its icon with the status
 * bar color and clears the back icon's tint. It mirrors the index-0 branch of
 * CameraSwitchClickListener, so only one icon is tinted at a time.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

// Selects the front camera ("1") and highlights its icon.
public final class FrontCameraClickListener implements View.OnClickListener {
    public final cameraRecorderscreen_offScreen screen;

    public FrontCameraClickListener(cameraRecorderscreen_offScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        cameraRecorderscreen_offScreen screen = this.screen;
        screen.getPrefs().putString("video_camera_value", "1");
        screen.frontCameraImage.setColorFilter(ContextCompat.getColor(screen, R.color.statusBarColor), PorterDuff.Mode.MULTIPLY);
        screen.backCameraImage.clearColorFilter();
    }
}
