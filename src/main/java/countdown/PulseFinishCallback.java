package countdown;

import android.content.Intent;
import android.view.View;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen;
import offscreen.video.background.camera.timePulse.CountdownListener;

/**
 * Runs when the camera screen's countdown ends: starts the camera recording service and shows the
 * screen's recording state, with the record button back as the stop button.
 */
public final class PulseFinishCallback implements CountdownListener {
    public final cameraRecorderscreen_offScreen screen;

    public PulseFinishCallback(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onCountdownFinished() {
        cameraRecorderscreen_offScreen screen = this.screen;
        screen.countDown.setVisibility(View.GONE);
        screen.startRecordingButton.setVisibility(View.VISIBLE);
        screen.startRecordingButton.setBackgroundResource(R.drawable.circle_btn_off_screen);
        screen.statusText.setText(screen.getString(R.string.stop_offscreen));
        screen.statusText.setVisibility(View.VISIBLE);
        screen.startService(new Intent(screen, cameraRecorderService_offScreen.class));
    }
}
