package app.listeners;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

/**
 * Index 2 runs when the camera service reports that recording started: the screen shows its
 * recording state.
 */
public final class RecordingStartedRunnable implements Runnable {
    public final int index;
    public final cameraRecorderscreen_offScreen screen;

    public RecordingStartedRunnable(int index, cameraRecorderscreen_offScreen screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 2:
                screen.startRecordingButton.setBackgroundResource(R.drawable.circle_btn_off_screen);
                screen.statusText.setText(screen.getString(R.string.stop_offscreen));
                screen.updateRecordingUi();
                return;
            default:
                return;
        }
    }
}
