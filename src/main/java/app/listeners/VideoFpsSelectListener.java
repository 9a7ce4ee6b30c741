/*
 * Translates the tapped row of the frame rate dialog into a summary label and a stored
 * key_video_fps string holding the row index.
 */
package app.listeners;

import android.content.DialogInterface;

import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;
import settings.PrefsStore;

// Dialog click handler for the "Video FPS" preference: maps menu selections
// (DEFAULT, 24/25/30/48/50/60 FPS) to key_video_fps values "0".."6".
public final class VideoFpsSelectListener implements DialogInterface.OnClickListener {
    public final screenRecorderSettingScreen_offScreen screen;

    public VideoFpsSelectListener(screenRecorderSettingScreen_offScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Each tap overwrites the previous value, so the last row tapped is the one kept.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String value;
        PrefsStore prefs;
        screenRecorderSettingScreen_offScreen screen = this.screen;
        // Example: i = 4 shows "48 FPS" and stores "4"; the stored string is the row index, so "4"
        // means 48 FPS and not 4 frames per second.
        switch (i) {
            // Row 0 stores "0" with the label DEFAULT, which names no frame rate.
            case 0:
                screen.getFrameRateSummary().setText("DEFAULT");
                prefs = screen.getPrefs();
                value = "0";
                break;
            case 1:
                screen.getFrameRateSummary().setText("24 FPS");
                prefs = screen.getPrefs();
                value = "1";
                break;
            case 2:
                screen.getFrameRateSummary().setText("25 FPS");
                prefs = screen.getPrefs();
                value = "2";
                break;
            case 3:
                screen.getFrameRateSummary().setText("30 FPS");
                prefs = screen.getPrefs();
                value = "3";
                break;
            case 4:
                screen.getFrameRateSummary().setText("48 FPS");
                prefs = screen.getPrefs();
                value = "4";
                break;
            case 5:
                screen.getFrameRateSummary().setText("50 FPS");
                prefs = screen.getPrefs();
                value = "5";
                break;
            case 6:
                screen.getFrameRateSummary().setText("60 FPS");
                prefs = screen.getPrefs();
                value = "6";
                break;
            // Any index outside 0..6 returns before prefs is assigned, so the summary and stored
            // value stay unchanged.
            default:
                return;
        }
        // Reached only from cases 0..6, each of which sets both prefs and value.
        prefs.putString("key_video_fps", value);
    }
}
