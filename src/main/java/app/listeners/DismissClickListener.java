/*
 * Closes the dialog whichever button was pressed; which is ignored.
 */
package app.listeners;

import android.content.DialogInterface;


public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
