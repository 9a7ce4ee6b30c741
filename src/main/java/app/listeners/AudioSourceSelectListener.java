/*
 * Turns the row index of the audio source dialog into a summary label and a stored string equal to
 * that same index, which the dialog opener reads back to preselect the row.
 */
package app.listeners;

import android.content.DialogInterface;

import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;
import settings.PrefsStore;

// Dialog click handler paired with AudioSourceClickListener: maps the
// selected audio source (DEFAULT/CAMCORDER/MIC) to key_audio_source "0".."2".
public final class AudioSourceSelectListener implements DialogInterface.OnClickListener {
    public final screenRecorderSettingScreen_offScreen screen;

    public AudioSourceSelectListener(screenRecorderSettingScreen_offScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Runs once per tap while the dialog is open; tapping the same row again rewrites the same
     * value.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String value;
        PrefsStore prefs;
        screenRecorderSettingScreen_offScreen screen = this.screen;
        // i is the tapped row; for example i = 1 shows "CAMCORDER" and stores "1".
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Any index outside 0..2 leaves both the summary and the stored value
                    // unchanged.
                    return;
                }
                screen.getAudioSourceSummary().setText("MIC");
                prefs = screen.getPrefs();
                value = "2";
            } else {
                screen.getAudioSourceSummary().setText("CAMCORDER");
                prefs = screen.getPrefs();
                value = "1";
            }
        } else {
            screen.getAudioSourceSummary().setText("DEFAULT");
            prefs = screen.getPrefs();
            value = "0";
        }
        // Reached only after one branch has set both prefs and value.
        prefs.putString("key_audio_source", value);
    }
}
