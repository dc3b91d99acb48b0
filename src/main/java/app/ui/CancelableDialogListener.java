/*
 * A dialog button handler that marks the held AlertDialog.Builder cancelable; this affects only
 * dialogs the builder creates afterwards, not the one whose button was pressed.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class CancelableDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog.Builder builder;

    public CancelableDialogListener(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final boolean isCancelable = true;

       builder.setCancelable(isCancelable);


    }
}
