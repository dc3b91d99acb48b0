/*
 * Completes a report submission once the server replies. It re-enables the send button, shows a
 * long confirmation toast, clears the description, publishes a notice naming the sender through
 * ApiPublisher with the reporter's id, and hides the progress indicator.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import push.ApiPublisher;

import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Report;

import java.util.Objects;

import com.android.volley.Response;

public final class ReportResponseListener2 implements Response.Listener<String> {
    public final Report report;
    public final String sender;

    public ReportResponseListener2(Report report, String sender, final Activity a) {
        this.report = report;
        this.sender = sender;
    }

    @Override
    public final void onResponse(String responseObj) {
        Report act = report;
        String msg = sender;
        String response = (String) responseObj;
        int defaultFlags = Report.DEFAULT_STATE;
        Objects.requireNonNull(act);
        try {
            act.sendButton.setEnabled(true);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(act, "" + act.getText(R.string.reportsent), 1).show();
            act.descriptionInput.setText("");
            // If publishing throws, the catch re-enables the button again, but the progress
            // indicator stays visible.
            ApiPublisher.publish(act.reporter.getId(), "New report from " + msg, "Someone send report", "admin", ".main", "0", "0", "0");
            act.progressIndicator.setVisibility(8);
        } catch (Exception | Error e) {
            act.sendButton.setEnabled(true);
            e.toString();
        }
    }
}
