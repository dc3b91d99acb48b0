/*
 * On click, dismisses the given dialog and then finishes the sign-in activity, so confirming
 * leaves the sign-in screen.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.welmera.dollarlebanon.SignIn;

import java.util.Objects;

public final class SignInDismissClickListener implements View.OnClickListener {
    public final SignIn activity;
    public final AlertDialog dialog;

    public SignInDismissClickListener(SignIn activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SignIn act = activity;
        AppCompatDialog d = dialog;
        int defaultFlags = SignIn.defaultFlags;
        // A null activity throws here, before the dialog is touched.
        Objects.requireNonNull(act);
        d.dismiss();
        act.finish();
    }
}
