/*
 * One listener class serves two screens, and the index given at construction picks the action. It
 * either marks the back camera as the recording camera on the recorder screen, or launches that
 * recorder screen from the first screen.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;

// Shared OnClickListener: with `index` 0 it selects the back camera on the
// recorder screen, otherwise it opens the camera recorder from the first screen.
public final class CameraSwitchClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Cast in onClick to the screen type the index expects, so pairing index 0 with any other
     * activity throws ClassCastException.
     */
    public final AppCompatActivity owner;

    public CameraSwitchClickListener(AppCompatActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                cameraRecorderscreen_offScreen cameraScreen = (cameraRecorderscreen_offScreen) this.owner;
                // "0" marks the back camera; FrontCameraClickListener writes "1" under the same
                // key.
                cameraScreen.getPrefs().putString("video_camera_value", "0");
                cameraScreen.backCameraImage.setColorFilter(ContextCompat.getColor(cameraScreen, R.color.statusBarColor), PorterDuff.Mode.MULTIPLY);
                // Clearing the front icon's filter leaves only the back icon tinted, so the tint
                // matches the stored choice.
                cameraScreen.frontCameraImage.clearColorFilter();
                return;
            default:
                firstScreen_offScreen firstScreen = (firstScreen_offScreen) this.owner;
                firstScreen.startActivity(new Intent(firstScreen, cameraRecorderscreen_offScreen.class));
                return;
        }
    }
}
