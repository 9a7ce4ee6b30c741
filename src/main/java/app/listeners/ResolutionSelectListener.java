/*
 * Maps the tapped row of the resolution dialog to a label in the video quality summary and to a
 * key_video_resolution string equal to that row index.
 */
package app.listeners;

import android.content.DialogInterface;

import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;
import settings.PrefsStore;

// Dialog click handler for the video resolution preference: maps selections
// (DEFAULT, 426x240, 640x360, 854x480, 1280x720, 1920x1080) to
// key_video_resolution values "0".."5".
public final class ResolutionSelectListener implements DialogInterface.OnClickListener {
    public final screenRecorderSettingScreen_offScreen screen;

    public ResolutionSelectListener(screenRecorderSettingScreen_offScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Called with the tapped row index; the dialog handle itself is not read.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String value;
        PrefsStore prefs;
        // Rows 0..5 stand for DEFAULT and five width x height sizes in ascending order; any other
        // index returns without changing anything.
        screenRecorderSettingScreen_offScreen screen = this.screen;
        // Example: i = 3 sets the summary to "854 x 480" and stores "3"; the key holds the index,
        // not the pixel size.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Reached for an index above 5, before prefs and value are
                                // assigned, so nothing is written.
                                return;
                            }
                            screen.getVideoQualitySummary().setText("1920 x 1080");
                            prefs = screen.getPrefs();
                            value = "5";
                        } else {
                            screen.getVideoQualitySummary().setText("1280 x 720");
                            prefs = screen.getPrefs();
                            value = "4";
                        }
                    } else {
                        screen.getVideoQualitySummary().setText("854 x 480");
                        prefs = screen.getPrefs();
                        value = "3";
                    }
                } else {
                    screen.getVideoQualitySummary().setText("640 x 360");
                    prefs = screen.getPrefs();
                    value = "2";
                }
            } else {
                screen.getVideoQualitySummary().setText("426 x 240");
                prefs = screen.getPrefs();
                value = "1";
            }
        } else {
            screen.getVideoQualitySummary().setText("DEFAULT");
            prefs = screen.getPrefs();
            value = "0";
        }
        // Reached only after one branch has set both prefs and value.
        prefs.putString("key_video_resolution", value);
    }
}
