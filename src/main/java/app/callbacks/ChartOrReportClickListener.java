/*
 * Handles clicks for two screens, chosen by the mode fixed at construction. Mode 0 treats the
 * holder as Activity_Chart and loads the chart for the picked date; any other mode treats it as
 * Report and closes it.
 */
package app.callbacks;

import android.view.View;

import base.BaseActivity;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Report;

import java.util.Calendar;

public final class ChartOrReportClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity holder;

    public ChartOrReportClickListener(BaseActivity baseActivity, int i) {
        mode = i;
        holder = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Loads the chart for the date chosen in the date picker.
                    Activity_Chart chart = (Activity_Chart) holder;
                    chart.chart.clear();
                    chart.progressIndicator.setVisibility(View.VISIBLE);
                    chart.dateLayout.setVisibility(View.GONE);
                    int dayOfMonth = chart.datePicker.getDayOfMonth();
                    int month = chart.datePicker.getMonth();
                    int year = chart.datePicker.getYear();
                    // The calendar starts at the current moment and only day, month and year are
                    // replaced, so the current time of day is kept. DatePicker months are 0-based
                    // like Calendar.MONTH, so March passes through as 2 unchanged.
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    instance.set(Calendar.MONTH, month);
                    instance.set(Calendar.YEAR, year);
                    // The date strings are updated from the chosen time first, and the chart is
                    // fetched after that.
                    chart.updateDateStrings(instance.getTimeInMillis());
                    chart.fetchChart(chart);
                    chart.mainToggle.check(R.id.h);
                    return;
                }
            default:
                ((Report) holder).finish();
        }
    }
}
