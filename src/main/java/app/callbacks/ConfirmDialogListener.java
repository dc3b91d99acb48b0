/*
 * Dialog button listener that, whichever button is pressed, sends the user to the app store
 * through the activity it was built with.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.welmera.dollarlebanon.MainActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;

    public ConfirmDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.openAppStore();
    }
}
