/*
 * Dismisses a dialog on click, casting it according to the kind given at construction: kind 0
 * expects an AndroidX AlertDialog and any other kind a platform android.app.AlertDialog.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.ui.VoteFragment;

import com.welmera.dollarlebanon.SignIn;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Passing a dialog of the other family for the chosen kind throws
                // ClassCastException when clicked.
                AppCompatDialog d = (androidx.appcompat.app.AlertDialog) dialog;
                int defaultFlags = SignIn.defaultFlags;
                d.dismiss();
                break;
            }
            default: {
                AlertDialog d = (AlertDialog) dialog;
                int defaultFlags = VoteFragment.DEFAULT_FLAGS;
                d.dismiss();
                break;
            }
        }
    }
}
