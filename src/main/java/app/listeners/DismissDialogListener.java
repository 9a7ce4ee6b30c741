package app.listeners;

import android.content.DialogInterface;

import offscreen.video.background.camera.screens_offScreen.screenRecorder_offScreenOffScreen;

/**
 * Closes the dialog whichever button was pressed; the button index is ignored.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = screenRecorder_offScreenOffScreen.DEFAULT_VALUE;
        dialogInterface.dismiss();
    }
}
