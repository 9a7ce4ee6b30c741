/*
 * Builds and shows a single-choice dialog of audio sources whose preselected row comes from the
 * stored key_audio_source value. A tap on a row goes to AudioSourceSelectListener, which writes
 * the choice back under the same key.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.screenRecorderSettingScreen_offScreen;

// OnClickListener for the "Audio Source" preference; opens a single-choice
// dialog (DEFAULT / CAMCORDER / MIC) and delegates the selection handling
// to AudioSourceSelectListener.
public final class AudioSourceClickListener implements View.OnClickListener {
    public final screenRecorderSettingScreen_offScreen screen;

    public AudioSourceClickListener(screenRecorderSettingScreen_offScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screenRecorderSettingScreen_offScreen screen = this.screen;
        AlertDialog.Builder builder = new AlertDialog.Builder(screen, R.style.AppTheme_prefDialog);
        builder.setTitle("Select Audio Source");
        String[] items = {"DEFAULT", "CAMCORDER", "MIC"};
        // The stored string is read as the row index, so "2" preselects MIC; a value that is not
        // an integer makes Integer.parseInt throw before the dialog is shown.
        String audioSource = screen.getPrefs().getString("key_audio_source", "0");
        builder.setSingleChoiceItems(items, Integer.parseInt(audioSource), new AudioSourceSelectListener(screen));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
