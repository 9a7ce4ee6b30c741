package actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.OutputFormatSelectListener;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;

/**
 * Index 2 opens the privacy policy page from the splash screen's dialog; index 4 shows the screen
 * recorder's output-format picker. The owner must be the matching activity.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatActivity owner;

    public LinkClickListener(int index, AppCompatActivity owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 2:
                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.getString(R.string.privacy_policy_url))));
                return;
            case 4:
                screenRecorderSettingScreen_offScreen screen = (screenRecorderSettingScreen_offScreen) owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(screen, R.style.AppTheme_prefDialog);
                builder.setTitle("Select Output Format");
                // The order of these labels must match the codes "0".."3" that
                // OutputFormatSelectListener stores.
                String[] items = {"DEFAULT", "MPEG_4", "THREE_GPP", "WEBM"};
                String outputFormat = screen.getPrefs().getString("key_output_format", "0");
                builder.setSingleChoiceItems(items, Integer.parseInt(outputFormat), new OutputFormatSelectListener(screen));
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
            default:
                return;
        }
    }
}
