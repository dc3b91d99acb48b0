package app.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welmera.dollarlebanon.Activity_Chart;

/**
 * Error callback of the month (per day) chart request: logs the error and hides the progress
 * indicator, which would otherwise keep spinning.
 */
public final class DayChartErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public DayChartErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Activity_Chart chart = (Activity_Chart) activity;
        Log.e("Activity_Chart", error.toString());
        chart.progressIndicator.setVisibility(View.GONE);
    }
}
