/*
 * A shared listener whose index, fixed at construction, decides the action. For 0 it highlights
 * the quality button on the recorder screen and opens a single-choice dialog of video qualities,
 * preselected from video_quality_value, and hands taps to VideoQualityDialogListener. For any
 * other index it starts the screen recorder activity from the first screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.firstScreen_offScreen;
import offscreen.video.background.camera.screens_offScreen.screenRecorder_offScreenOffScreen;

// Shared OnClickListener: with `index` 0 it tints the video quality button on the
// recorder screen and shows the video quality dialog, otherwise it opens the
// screen recorder from the first screen.
public final class QualityClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Cast in onClick to the screen the index expects; a mismatched pairing throws
     * ClassCastException.
     */
    public final AppCompatActivity owner;

    public QualityClickListener(AppCompatActivity owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                cameraRecorderscreen_offScreen cameraScreen = (cameraRecorderscreen_offScreen) this.owner;
                // Clearing the share and preview tints before tinting the quality icon keeps only
                // one toolbar button highlighted.
                cameraScreen.shareImage.clearColorFilter();
                cameraScreen.previewSizeImage.clearColorFilter();
                cameraScreen.qualityImage.setColorFilter(ContextCompat.getColor(cameraScreen, R.color.statusBarColor), PorterDuff.Mode.MULTIPLY);
                AlertDialog.Builder builder = new AlertDialog.Builder(cameraScreen, R.style.AppTheme_prefDialog);
                builder.setTitle("Choose Video Quality");
                String[] items = {"214P", "480P", "720P", "1080P"};
                // The stored string is taken as the row index, so "3" preselects 1080P; a
                // non-numeric value makes parseInt throw before the dialog is built.
                String qualityValue = cameraScreen.getPrefs().getString("video_quality_value", "0");
                builder.setSingleChoiceItems(items, Integer.parseInt(qualityValue), new VideoQualityDialogListener(cameraScreen));
                Dialog dialog = builder.create();
                // A tap outside the dialog closes it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
            default:
                firstScreen_offScreen firstScreen = (firstScreen_offScreen) this.owner;
                firstScreen.startActivity(new Intent(firstScreen, screenRecorder_offScreenOffScreen.class));
                return;
        }
    }
}
