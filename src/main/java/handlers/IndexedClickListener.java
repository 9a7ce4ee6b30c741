package handlers;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ResolutionSelectListener;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;

/**
 * Index 2 shows the screen recorder's video resolution picker.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final screenRecorderSettingScreen_offScreen screen;

    public IndexedClickListener(int index, screenRecorderSettingScreen_offScreen screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(screen, R.style.AppTheme_prefDialog);
                builder.setTitle("Select Video Resolution");
                // The order of these labels must match the codes "0".."5" that
                // ResolutionSelectListener stores.
                String[] items = {"DEFAULT", "426 x 240", "640 x 360", "854 x 480", "1280 x 720", "1920 x 1080"};
                String resolution = screen.getPrefs().getString("key_video_resolution", "0");
                builder.setSingleChoiceItems(items, Integer.parseInt(resolution), new ResolutionSelectListener(screen));
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
            default:
                return;
        }
    }
}
