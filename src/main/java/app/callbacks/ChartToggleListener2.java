/*
 * Redraws the chart when a button in its toggle group becomes checked, choosing which value series
 * to plot; uncheck events and ids other than max, min and v change nothing.
 */
package app.callbacks;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.R;

public final class ChartToggleListener2 implements
        com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Activity_Chart chart;


    public ChartToggleListener2(Activity_Chart chart) {
        this.chart = chart;
    }

    @Override
    public final void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup group, int id, boolean checked) {
        // All three buttons pass the same "chart_day" key and day date label, so only the series
        // name differs between them.
        Activity_Chart c = chart;
        if (id == R.id.max) {
            if (checked) {
                c.setupChart("value_max", "chart_day", c.dayDateLabel);
            }
        } else if (id == R.id.min) {
            if (checked) {
                c.setupChart("value_min", "chart_day", c.dayDateLabel);
            }
        } else if (id == R.id.v) {
            if (checked) {
                c.setupChart("value", "chart_day", c.dayDateLabel);
            }
        }
    }
}
