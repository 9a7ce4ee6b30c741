/*
 * Stores the tapped video quality option as a string under video_quality_value in the screen's
 * prefs, then logs the stored value.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

public final class VideoQualityDialogListener implements DialogInterface.OnClickListener {
    public final cameraRecorderscreen_offScreen screen;

    public VideoQualityDialogListener(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        cameraRecorderscreen_offScreen screen = this.screen;
        // Item 1 stores "1" and item 3 stores "3"; values outside 0 to 3 write nothing, so the log
        // then shows whatever was stored before.
        if (i == 0) {
            screen.getPrefs().put("video_quality_value", "0");
        } else if (i == 1) {
            screen.getPrefs().put("video_quality_value", "1");
        } else if (i == 2) {
            screen.getPrefs().put("video_quality_value", "2");
        } else if (i == 3) {
            screen.getPrefs().put("video_quality_value", "3");
        }
        Object obj = screen.getPrefs().get("video_quality_value");
        Log.d("showSelectCameraDialog", "showSelectCameraDialog: " + obj);
    }
}
