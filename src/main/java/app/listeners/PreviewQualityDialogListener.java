/*
 * Stores the tapped preview option as a string under key_set_preview in the screen's prefs, then
 * logs what that key holds.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

public final class PreviewQualityDialogListener implements DialogInterface.OnClickListener {
    public final cameraRecorderscreen_offScreen screen;

    public PreviewQualityDialogListener(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        cameraRecorderscreen_offScreen screen = this.screen;
        // Indexes 0 to 3 map to "0" to "3"; for example, the third item gives i = 2 and stores
        // "2". Any other value, such as a button constant, leaves the stored value unchanged.
        if (i == 0) {
            screen.getPrefs().put("key_set_preview", "0");
        } else if (i == 1) {
            screen.getPrefs().put("key_set_preview", "1");
        } else if (i == 2) {
            screen.getPrefs().put("key_set_preview", "2");
        } else if (i == 3) {
            screen.getPrefs().put("key_set_preview", "3");
        }
        Object obj = screen.getPrefs().get("key_set_preview");
        Log.d("showSelectCameraDialog", "showSelectCameraDialog: " + obj);
    }
}
