/*
 * Turns a chart history response into ChartPoint records on the chart activity, then has the
 * activity build its entries and draw the chart. The JSON body holds a "data" field whose string
 * value is itself a JSON array of objects with "value" and "time", and each object becomes one
 * point. On any failure while parsing or drawing, the progress indicator hides and an error toast
 * shows.
 */
package app.callbacks;

import com.android.volley.Response;
import com.welmera.dollarlebanon.Activity_Chart;

import app.models.ChartPoint;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

// Callback for chart history data
public final class ChartDataListener implements Response.Listener<String> {
    public final Object chartActivity;
    public final Object extra;

    public ChartDataListener(Object chartActivity, Object extra) {
        this.chartActivity = chartActivity;
        this.extra = extra;
    }

    @Override
    public final void onResponse(String responseObj) {
        Activity_Chart activity = (Activity_Chart) chartActivity;
        String response = (String) responseObj;
        int defaultFlags = Activity_Chart.NONE;
        Objects.requireNonNull(activity);
        try {
            JSONObject jObject = new JSONObject(response);
            JSONArray jsonArray = new JSONArray(jObject.getString("data"));
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject temp = jsonArray.getJSONObject(i);
                // Commas are stripped so a value such as "1,500.25" parses as 1500.25. The two
                // middle ChartPoint arguments are always 0 here.
                String amount = temp.getString("value").replace(",", "");
                String date = temp.getString("time").replace(",", "");
                activity.chartRecords.add(new ChartPoint(Float.parseFloat(amount), 0.0f, 0.0f, date));
                i++;
            }
            activity.buildEntries();
            activity.setupChart("", "chart", activity.chartDateLabel);
            activity.progressIndicator.setVisibility(8);
        } catch (Exception | Error e) {
            e.toString();
            activity.progressIndicator.setVisibility(8);
            android.widget.Toast.makeText(activity, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
