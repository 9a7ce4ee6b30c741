package app.listeners;

import android.content.DialogInterface;

import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;

/**
 * Closes the dialog whichever button was pressed; the index is ignored.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = cameraRecorderscreen_offScreen.zero;
        dialog.dismiss();
    }
}
