package app.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

// OnClickListener for the preview button in the recorder UI:
// resets the other toolbar button tints, tints the preview button, and shows the
// single-choice dialog (No/Small/Medium/Large preview) whose
// selection is handled by PreviewQualityDialogListener.
public final class PreviewClickListener implements View.OnClickListener {
    public final cameraRecorderscreen_offScreen screen;

    public PreviewClickListener(cameraRecorderscreen_offScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        cameraRecorderscreen_offScreen screen = this.screen;
        // Only one of the share, video quality and preview buttons is tinted at a time, so the
        // other two are cleared first.
        screen.shareImage.clearColorFilter();
        screen.qualityImage.clearColorFilter();
        screen.previewSizeImage.setColorFilter(ContextCompat.getColor(screen, R.color.statusBarColor), PorterDuff.Mode.MULTIPLY);
        AlertDialog.Builder builder = new AlertDialog.Builder(screen, R.style.AppTheme_prefDialog);
        builder.setTitle("Choose Video Preview");
        String[] items = {"No Preview", "Small Preview", "Medium Preview", "Large Preview"};
        // "key_set_preview" holds the preselected row "0".."3" and must parse as an int, or
        // parseInt throws NumberFormatException.
        String previewValue = screen.getPrefs().getString("key_set_preview", "0");
        // The label order defines the codes that PreviewQualityDialogListener receives as row
        // indices.
        builder.setSingleChoiceItems(items, Integer.parseInt(previewValue), new PreviewQualityDialogListener(screen));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
