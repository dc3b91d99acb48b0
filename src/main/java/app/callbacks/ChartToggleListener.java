package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ChartToggleListener implements MaterialButtonToggleGroup.d_2 {
    public final Activity_Chart activity;

    public ChartToggleListener(Activity_Chart chart) {
        this.activity = chart;
    }

    @Override
    public final void a(int checkedId, boolean isChecked) {
        // Only check events act; unchecking any button does nothing.
        if (checkedId != R.id.custom) {
            if (checkedId != R.id.d) {
                if (checkedId == R.id.h && isChecked) {
                    activity.dayToggleGroup.setVisibility(View.GONE);
                    activity.fetchChart("", "chart", activity.chartParam);
                }
            } else if (isChecked) {
                activity.dayToggleGroup.setVisibility(View.VISIBLE);
                activity.fetchChart("value", "chart_day", activity.dayChartParam);
                activity.dayToggleGroup.c(R.id.v, true);
            }
        } else if (isChecked) {
            // Custom only shows the date layout; nothing is fetched until a date is confirmed.
            activity.customDateLayout.setVisibility(View.VISIBLE);
        }
    }
}
