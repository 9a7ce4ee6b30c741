package app.listeners;

import android.content.DialogInterface;


/**
 * Holds no state, so one instance can serve any dialog button.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    // No action beyond the dialog's own dismissal.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
