/*
 * Handles the confirm button of an exit dialog: it dismisses the dialog and then finishes the main
 * activity.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.welmera.dollarlebanon.MainActivity;

import java.util.Objects;

public final class ExitDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final MainActivity activity;

    @Override
    public void onClick(View view) {
        final Activity activity = this.activity;
        final Dialog dialog = this.dialog;
        final int defaultTab = MainActivity.DEFAULT_TAB;
        Objects.requireNonNull(activity);
        // The dialog is dismissed before finish(), so it is not left showing on a window that is
        // being torn down.
        dialog.dismiss();
        activity.finish();
    }

    public ExitDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
