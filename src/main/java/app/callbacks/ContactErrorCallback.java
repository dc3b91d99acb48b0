/*
 * Handles a failed contact submission: it shows the error's text as a short toast and enables the
 * send button again, so the user can retry.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.welmera.dollarlebanon.SendContact;

import java.util.Objects;

public final class ContactErrorCallback implements Response.ErrorListener {
    private final Activity activity;
    private final SendContact sendContact;

    @Override
    public void onErrorResponse(VolleyError error) {
        final SendContact sendContact = this.sendContact;
        final Activity activity = this.activity;
        final int defaultFlags = SendContact.defaultFlags;
        Objects.requireNonNull(sendContact);
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        // The submit listener disables this button before queuing the request, so without this
        // line a failed send would leave the form stuck.
        sendContact.sendButton.setEnabled(true);
    }

    public ContactErrorCallback(SendContact sendContact, Activity activity) {
        this.sendContact = sendContact;
        this.activity = activity;
    }
}
