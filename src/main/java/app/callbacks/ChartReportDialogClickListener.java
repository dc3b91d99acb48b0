package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Report;

/**
 * The mode picks the holder type: 0 an Activity_Chart, 1 an AlertDialog, 2 a Report, anything else
 * an appcompat dialog. A mismatch throws ClassCastException.
 */
public final class ChartReportDialogClickListener implements View.OnClickListener {
    public final int mode;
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
                    chart.customDateLayout.setVisibility(View.GONE);
                    chart.rangeToggleGroup.c(R.id.h, true);
                    return;
                }
            case 1:
                ((AlertDialog) holder).dismiss();
                return;
            case 2:
                {
                    // Sends the report to the server unless the text is empty.
                    Report report = (Report) holder;
                    // Whitespace-only text is not empty here and is sent.
                    if (report.reportInput.getText().toString().isEmpty()) {
                        report.reportInput.setError(report.getString(R.string.empty));
                    } else {
                        report.progressBar.setVisibility(View.VISIBLE);
                        // Disabled so repeated taps don't queue more reports.
                        report.sendButton.setEnabled(false);
                        String type = report.selectedType;
                        String value = report.selectedValue;
                        String message = report.reportInput.getText().toString();
                        // The key is appended to the URL query; type, value and message go to the
                        // request separately.
                        i3.n request = new ReportRequest("https://rates.example/dollar/" + "insert_reporter.php?key="
                                + report.keyProvider.b(), new ReportResponseListener(report, type, report),
                                new ReportErrorListener(report, report), type, value, message);
                        request.B = true;
                        report.requestQueue.a(request);
                    }
                    return;
                }
            default:
                {
                    f.q_2 dialog = (androidx.appcompat.app.b_2) holder;
                    dialog.dismiss();
                }
        }
    }
}
