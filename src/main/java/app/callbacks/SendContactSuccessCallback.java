/*
 * Success handler for the contact form. It re-enables the send button and shows the success
 * message. It then sends a push notice to the admin key, hides the progress indicator and closes
 * the screen.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import push.ApiPublisher;

import com.android.volley.Response;

import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SendContact;

import java.util.Objects;

public final class SendContactSuccessCallback implements Response.Listener<String> {
    private final SendContact sendContact;

    @Override
    public void onResponse(String object) {
        final SendContact sendContact = this.sendContact;
        String response = (String) object;
        final int defaultFlags = SendContact.defaultFlags;
        Objects.requireNonNull(sendContact);

        try {
            // The submit listener disabled this button before queuing the request; it is
            // re-enabled here, before the notice is published.
            sendContact.sendButton.setEnabled(true);
            // Shown before publishing, so the user sees the success message even if the notice
            // fails.
            sendContact.showMessage(sendContact.getString(R.string.sendSuccess));
            ApiPublisher.publish(
                    sendContact.sessionHelper.getPublishKey(),
                    "New feedback",
                    "تعليق جديد",
                    "admin",
                    ".contacts",
                    "0",
                    "0",
                    "0"
            );
            // Skipped when publishing throws. The catch hides the progress, and the screen stays open
            // after the success message.
            sendContact.progressIndicator.setVisibility(View.GONE);
            sendContact.finish();
        } catch (Exception | Error e) {
            sendContact.sendButton.setEnabled(true);
            e.toString();
            sendContact.progressIndicator.setVisibility(View.GONE);
        }
    }

    public SendContactSuccessCallback(SendContact sendContact, Activity activity) {
        this.sendContact = sendContact;
    }
}
