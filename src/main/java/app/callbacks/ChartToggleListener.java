/*
 * Reacts to the chart's main toggle group. Checking custom shows the date panel. Checking d shows
 * the daily toggle, sets up the chart with "value", "chart_day" and the day label, then checks v.
 * Checking h hides the daily toggle and sets up the chart with an empty first argument, "chart"
 * and the chart date label.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ChartToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Activity_Chart activity;

    public ChartToggleListener(Activity_Chart chart) {
        this.activity = chart;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Each branch acts only when isChecked is true, so unchecks are ignored; in a
        // single-selection group a switch reports the old button's uncheck and the new button's
        // check.
        if (checkedId != R.id.custom) {
            if (checkedId != R.id.d) {
                if (checkedId == R.id.h && isChecked) {
                    activity.dailyToggle.setVisibility(View.GONE);
                    activity.setupChart("", "chart", activity.chartDateLabel);
                }
            } else if (isChecked) {
                activity.dailyToggle.setVisibility(View.VISIBLE);
                activity.setupChart("value", "chart_day", activity.dayDateLabel);
                activity.dailyToggle.check(R.id.v);
            }
        } else if (isChecked) {
            activity.dateLayout.setVisibility(View.VISIBLE);
        }
    }
}
