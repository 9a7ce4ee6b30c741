/*
 * One click listener shared by two screens. The action code chosen at construction decides both
 * the behaviour and which activity owner must be. Code 0 leaves permissionScreen_offScreen for
 * firstScreen_offScreen, and any other code opens a frame-rate picker on
 * screenRecorderSettingScreen_offScreen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.permissionScreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity owner;

    public SettingsClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // finish after startActivity takes the permission screen off the back stack, so
                // Back does not return to it. owner must be a permissionScreen_offScreen here, or
                // the cast throws.
                Intent intent = new Intent((permissionScreen_offScreen) this.owner, firstScreen_offScreen.class);
                ((permissionScreen_offScreen) this.owner).startActivity(intent);
                ((permissionScreen_offScreen) this.owner).finish();
                return;
            default:
                // Any non-zero action needs a screenRecorderSettingScreen_offScreen owner, or this
                // cast throws ClassCastException.
                screenRecorderSettingScreen_offScreen screen = (screenRecorderSettingScreen_offScreen) this.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(screen, R.style.AppTheme_prefDialog);
                builder.setTitle("Select Frame Rate");
                CharSequence[] frameRate = {"DEFAULT", "24 FPS", "25 FPS", "30 FPS", "48 FPS", "50 FPS", "60 FPS"};
                String str = "0";
                // The stored key_video_fps string is used as the index into frameRate, and the
                // default "0" selects DEFAULT. For example, "3" preselects 30 FPS. A non-numeric
                // value makes parseInt throw before the dialog is created.
                builder.setSingleChoiceItems(frameRate, Integer.parseInt(screen.getPrefs().getString("key_video_fps", str)), new VideoFpsSelectListener(screen));
                final Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
        }
    }
}
