/*
 * One click handler covers four hosts, picked by mode. Mode 0 closes the chart's date panel and
 * checks h, 1 dismisses a platform AlertDialog, 2 checks and sends a Report, and any other mode
 * dismisses an AndroidX AlertDialog. For mode 2 the progress indicator is shown and the send
 * button disabled before the request is queued, so a second tap can't queue it again.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.android.volley.Request;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.ApiKeys;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Report;

public final class ChartReportDialogClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Object because the modes use unrelated host types; a mode given the wrong host throws
     * ClassCastException on its cast.
     */
    public final Object holder;

    public ChartReportDialogClickListener(Object obj, int i) {
        mode = i;
        holder = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    Activity_Chart chart = (Activity_Chart) holder;
                    chart.dateLayout.setVisibility(View.GONE);
                    chart.mainToggle.check(R.id.h);
                    return;
                }
            case 1:
                ((AlertDialog) holder).dismiss();
                return;
            case 2:
                {
                    // Sends the report to the server unless the text is empty.
                    Report report = (Report) holder;
                    // Only an empty string is refused; text made only of spaces passes and is
                    // sent.
                    if (report.descriptionInput.getText().toString().isEmpty()) {
                        report.descriptionInput.setError(report.getString(R.string.empty));
                    } else {
                        report.progressIndicator.setVisibility(View.VISIBLE);
                        report.sendButton.setEnabled(false);
                        // The user's phone and the reported phone are held in type and value, and
                        // are passed to the request after the two listeners, followed by the
                        // message.
                        String type = report.userPhone;
                        String value = report.reportedPhone;
                        String message = report.descriptionInput.getText().toString();
                        // The value from ApiKeys.key() is added to the endpoint as the key query
                        // parameter.
                        Request<String> request = new ReportRequest("https://rates.example/dollar/" + "insert_reporter.php?key="
                                + ApiKeys.key(), new ReportResponseListener2(report, type, report),
                                new ReportResponseListener(report, report), type, value, message);
                        // Volley retries server errors only when asked, so this lets the retry
                        // policy cover server error responses too.
                        request.setShouldRetryServerErrors(true);
                        report.requestQueue.add(request);
                    }
                    return;
                }
            default:
                {
                    // This mode takes the AndroidX AlertDialog, unlike the platform one in mode 1,
                    // and dismisses it through its AppCompatDialog superclass.
                    AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) holder;
                    dialog.dismiss();
                }
        }
    }
}
