/*
 * Dialog button handler that only dismisses the dialog held by the contact screen, whatever button
 * index is passed; the form and send button are left as they are.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.welmera.dollarlebanon.SendContact;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    private final SendContact sendContact;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        sendContact.dialog.dismiss();
    }

    public DismissDialogListener(SendContact sendContact) {
        this.sendContact = sendContact;
    }
}
