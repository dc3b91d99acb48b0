/*
 * A dialog button handler that marks the given builder as cancelable and then finishes the
 * MainActivity it was built with.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welmera.dollarlebanon.MainActivity;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final AlertDialog.Builder builder;

    public FinishActivityOnClickListener(MainActivity mainActivity, AlertDialog.Builder builder) {
        activity = mainActivity;
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        builder.setCancelable(true);
        activity.finish();
    }
}
