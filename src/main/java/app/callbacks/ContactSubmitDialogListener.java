/*
 * Confirms the contact form from a dialog button. It dismisses the dialog, disables the send
 * button and queues a contact request carrying the name and message. The request's success and
 * error callbacks both turn the button back on.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.android.volley.Request;

import com.welmera.dollarlebanon.SendContact;

public final class ContactSubmitDialogListener implements DialogInterface.OnClickListener {
    private final String message;
    private final SendContact sendContact;
    private final String name;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final SendContact sendContact = this.sendContact;
        final String name = this.name;
        final String message = this.message;
        sendContact.dialog.dismiss();
        // Disabled while the request is pending to block repeat submissions;
        // SendContactSuccessCallback and ContactErrorCallback re-enable it.
        sendContact.sendButton.setEnabled(false);
        // The session's API key is appended as a query parameter, and the contact screen serves as
        // both callbacks' target and their context.
        Request<String> request = new ContactRequest(
                "https://api.example/dollar/" + "insert_contact.php?key=" + sendContact.sessionHelper.getApiKey(),
                new SendContactSuccessCallback(sendContact, sendContact),
                new ContactErrorCallback(sendContact, sendContact), name, message
        );
        // Server errors are retried under the queue's retry policy instead of going straight to
        // the error callback.
        request.setShouldRetryServerErrors(true);
        sendContact.requestQueue.add(request);
    }

    public ContactSubmitDialogListener(SendContact sendContact, String name, String message) {
        this.sendContact = sendContact;
        this.name = name;
        this.message = message;
    }
}
