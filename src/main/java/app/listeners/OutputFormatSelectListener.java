/*
 * Converts the tapped row of the output format dialog into a summary label and a stored
 * key_output_format string equal to that row index.
 */
package app.listeners;

import android.content.DialogInterface;

import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;
import settings.PrefsStore;

// Dialog click handler for the "Output Format" preference: maps selections
// (DEFAULT/MPEG_4/THREE_GPP/WEBM) to key_output_format values "0".."3".
public final class OutputFormatSelectListener implements DialogInterface.OnClickListener {
    public final screenRecorderSettingScreen_offScreen screen;

    public OutputFormatSelectListener(screenRecorderSettingScreen_offScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Called with the index of the tapped row; the dialog argument is not read.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String value;
        PrefsStore prefs;
        screenRecorderSettingScreen_offScreen screen = this.screen;
        // Example: i = 2 shows "THREE_GPP" and stores "2"; the stored string is the index, not the
        // format name.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // An index past 3 returns before any write, so the summary and the stored
                        // value stay as they were.
                        return;
                    }
                    screen.getOutputFormatSummary().setText("WEBM");
                    prefs = screen.getPrefs();
                    value = "3";
                } else {
                    screen.getOutputFormatSummary().setText("THREE_GPP");
                    prefs = screen.getPrefs();
                    value = "2";
                }
            } else {
                screen.getOutputFormatSummary().setText("MPEG_4");
                prefs = screen.getPrefs();
                value = "1";
            }
        } else {
            screen.getOutputFormatSummary().setText("DEFAULT");
            prefs = screen.getPrefs();
            value = "0";
        }
        // Reached only after one branch has set both prefs and value.
        prefs.putString("key_output_format", value);
    }
}
