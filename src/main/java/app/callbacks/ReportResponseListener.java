/*
 * Acts for two screens through one owner field: as a response listener it treats owner as
 * Activity_Chart and loads daily chart points, and as an error listener it treats owner as Report
 * and tells the user of the failure. Each instance must be registered only for the role its owner
 * fits.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import base.BaseActivity;
import app.models.ChartPoint;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.Report;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final BaseActivity owner;
    public final Activity activity;


    public ReportResponseListener(BaseActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String resp) {
        Activity_Chart chart = (Activity_Chart) owner;
        String res = (String) resp;
        int i = Activity_Chart.NONE;
        try {
            JSONObject obj = new JSONObject(res);
            JSONArray data = new JSONArray(obj.getString("data"));
            int ix = 0;
            while (true) {
                if (ix >= data.length()) {
                    break;
                }
                JSONObject cc = data.getJSONObject(ix);
                // Commas are stripped before parsing, so "1,500.5" becomes 1500.5f; text that is
                // still not a number throws and lands in the catch.
                String v1 = cc.getString("value").replace(",", "");
                String v2 = cc.getString("value_max").replace(",", "");
                String v3 = cc.getString("value_min").replace(",", "");
                String t = cc.getString("day").replace(",", "");
                // Points are appended to dayRecords without clearing it first.
                chart.dayRecords.add(new ChartPoint(Float.parseFloat(v1), Float.parseFloat(v2), Float.parseFloat(v3), t));
                ix++;
            }
            if (chart.dayRecords != null) {
                // Entries are built from the parsed points before the progress indicator hides and
                // fetchChart runs.
                chart.buildDayEntries();
            }
            chart.progressIndicator.setVisibility(View.GONE);
            chart.fetchChart(chart);
        } catch (Exception | Error msg) {
            String e2 = msg.toString();
            chart.progressIndicator.setVisibility(View.GONE);
            android.widget.Toast.makeText(chart, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Report r = (Report) owner;
        Activity activity2 = activity;
        int i = Report.DEFAULT_STATE;
        android.widget.Toast.makeText(activity2, error.toString(),
                android.widget.Toast.LENGTH_SHORT).show();
        // The send button is enabled again so the user can retry.
        r.sendButton.setEnabled(true);
    }
}
