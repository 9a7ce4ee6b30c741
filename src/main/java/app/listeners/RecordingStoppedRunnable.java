package app.listeners;

import android.view.View;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

/**
 * Index 3 runs when the camera service reports that recording stopped: the screen goes back to
 * its idle state, with both camera choices shown again.
 */
public final class RecordingStoppedRunnable implements Runnable {
    public final int index;
    public final cameraRecorderscreen_offScreen screen;

    public RecordingStoppedRunnable(int index, cameraRecorderscreen_offScreen screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 3:
                screen.startRecordingButton.setBackgroundResource(R.drawable.start_camera_btn_off_screen);
                screen.statusText.setText(screen.getString(R.string.start_screen_recording_offscreen));
                screen.backCameraImage.setVisibility(View.VISIBLE);
                screen.frontCameraImage.setVisibility(View.VISIBLE);
                screen.updateRecordingUi();
                return;
            default:
                return;
        }
    }
}
