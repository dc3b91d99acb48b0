/*
 * Fetches dollar-rate series from a web service and draws them as a styled line chart. On creation
 * it computes the current date strings, opens two Volley queues, looks up the views and requests
 * the month-level day chart, while the toggles and buttons hand control to listener classes that
 * receive this activity. Request URLs and labels are built from the shared date fields, so
 * updateDateStrings must run before either fetch method. The record lists are what buildEntries
 * and buildDayEntries turn into index-keyed entries. setupChart then picks one of the entry lists
 * those builders last produced and installs it as the chart's only data set.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import base.BaseActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.models.ChartPoint;

import app.callbacks.ChartDataListener;
import app.callbacks.ChartOrReportClickListener;
import app.callbacks.ChartReportDialogClickListener;
import app.callbacks.ChartToggleListener;
import app.callbacks.ChartToggleListener2;
import app.callbacks.RefreshListener;
import app.callbacks.ReportResponseListener;
import app.callbacks.ToolbarStyler;
import app.listeners.DayChartErrorListener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Activity_Chart extends BaseActivity {
    public static final int NONE = 0;
    /**
     * Parts of a single timestamp, all set together by updateDateStrings: day and shortYear are
     * two digits, month is a three-letter English abbreviation and year is four digits.
     */
    public String month = "", day = "", shortYear = "", year = "";
    /**
     * Separate queues for the custom-date chart request and the month-level day request; onDestroy
     * stops both.
     */
    public RequestQueue requestQueue, dayRequestQueue;
    public ArrayList<ChartPoint> chartRecords, dayRecords;
    /**
     * The x of each entry is its record's index, which is what lets IndexAxisValueFormatter map x
     * back to the label list built in setupChart.
     */
    public ArrayList<Entry> entries, dayEntries, dayMinEntries, dayMaxEntries;
    public ArrayList<ILineDataSet> dataSets;
    public LineDataSet dataSet;
    public String chartDateLabel, dayDateLabel;
    public CircularProgressIndicator progressIndicator;
    public LineChart chart;
    public MaterialButtonToggleGroup mainToggle, dailyToggle;
    public Toolbar toolbar;
    public DatePicker datePicker;
    public RelativeLayout dateLayout;
    public MaterialButton okButton, cancelButton;

    /**
     * Formats the timestamp into the four date fields using an English locale, so the month
     * abbreviation stays English whatever the device language. Each formatter's zone is set to GMT
     * and then to the default, so the zone that takes effect is the device's default. For example,
     * for a timestamp in the third month the fields come out as a two-digit day, "Mar", the last
     * two year digits and the full year.
     */
    public final void updateDateStrings(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd", new Locale("en"));
        SimpleDateFormat sdfYear = new SimpleDateFormat("yy", new Locale("en"));
        SimpleDateFormat sdfFullYear = new SimpleDateFormat("yyyy", new Locale("en"));
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM", new Locale("en"));
        sdfDay.setTimeZone(TimeZone.getTimeZone("GMT"));
        sdfDay.setTimeZone(TimeZone.getDefault());
        sdfYear.setTimeZone(TimeZone.getTimeZone("GMT"));
        sdfYear.setTimeZone(TimeZone.getDefault());
        sdfFullYear.setTimeZone(TimeZone.getTimeZone("GMT"));
        sdfFullYear.setTimeZone(TimeZone.getDefault());
        sdfMonth.setTimeZone(TimeZone.getTimeZone("GMT"));
        sdfMonth.setTimeZone(TimeZone.getDefault());
        shortYear = sdfYear.format(cal.getTime());
        month = sdfMonth.format(cal.getTime());
        year = sdfFullYear.format(cal.getTime());
        day = sdfDay.format(cal.getTime());
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // The date strings and both queues have to exist before fetchDayChart below, because it
        // reads month and shortYear for its URL and adds the request to dayRequestQueue.
        updateDateStrings(System.currentTimeMillis());
        requestQueue = Volley.newRequestQueue(this);
        dayRequestQueue = Volley.newRequestQueue(this);
        ToolbarStyler styler = new ToolbarStyler(this);
        toolbar = findViewById(R.id.generalToolbar);
        progressIndicator = findViewById(R.id.progress_circular);
        chart = findViewById(R.id.chart);
        mainToggle = findViewById(R.id.toggleMain);
        dateLayout = findViewById(R.id.layout_date);
        datePicker = findViewById(R.id.date_picker);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
        dailyToggle = findViewById(R.id.toggleDaily);
        // Volley delivers responses on the main thread, so the response listeners can only run
        // after onCreate has finished wiring the views below.
        fetchDayChart(Activity_Chart.this);
        styler.setupToolbar(toolbar, "" + getText(R.string.chart));
        toolbar.setTitleTextColor(Color.WHITE);
        mainToggle.addOnButtonCheckedListener(new ChartToggleListener(this));
        okButton.setOnClickListener(new ChartOrReportClickListener(this,0));
        cancelButton.setOnClickListener(new ChartReportDialogClickListener(this,0));
        dailyToggle.addOnButtonCheckedListener(new ChartToggleListener2(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The two queues made in onCreate end with the screen, and their threads with them.
        requestQueue.stop();
        dayRequestQueue.stop();
    }
    /**
     * Rebuilds entries from chartRecords in order, with x equal to the list index; for example,
     * three records give entries at x = 0, 1 and 2 holding their value fields.
     */
    public final void buildEntries(){
        entries = new ArrayList<>();
        for (int i = 0; i < chartRecords.size(); i++) {
            entries.add(new Entry(i, chartRecords.get(i).value));
        }
    }
    /**
     * Requests the chart for the currently selected day. The date parameter has the form dd_MMM_yy
     * from the day, month and shortYear fields, and the label is "day month". chartRecords is
     * replaced by an empty list before the request is queued. A successful response goes to
     * ChartDataListener and a failure to RefreshListener.
     */
    public final void fetchChart(Activity activity){
        chartDateLabel = day + " " +month;
        chartRecords = new ArrayList<>();
        // 0: GET
        Request<String> recordRequest = new StringRequest(0, "https://api.example/dollar/select_chart_custom.php?key=" + ApiKeys.key() + "&date=" + day + "_" + month + "_" + shortYear, new ChartDataListener(this,activity), new RefreshListener(activity,0));
        // Lets Volley retry this request on HTTP 5xx responses under its retry policy, not only on
        // timeouts.
        recordRequest.setShouldRetryServerErrors(true);
        requestQueue.add(recordRequest);
    }

    /**
     * Requests the month-level series. The date parameter has the form MMM_yy, e.g. "Mar_"
     * followed by the two-digit year, and the label is "month year". dayRecords is reset before
     * the request goes onto its own queue. The response is handed to ReportResponseListener and an
     * error to DayChartErrorListener.
     */
    public final void fetchDayChart(Activity activity){
        dayDateLabel =  month + " "+year;
        dayRecords = new ArrayList<>();
        // 0: GET
        Request<String> recordRequest = new StringRequest(0, "https://api.example/dollar/select_chart_day_custom.php?key=" + ApiKeys.key() + "&date=" + month + "_" + shortYear, new ReportResponseListener(this, activity), new DayChartErrorListener(activity));
        recordRequest.setShouldRetryServerErrors(true);
        dayRequestQueue.add(recordRequest);
    }

    /**
     * Builds three parallel lists of the same length as dayRecords, holding the value, valueMax
     * and valueMin fields. Because every list uses the same indexes, switching the value type in
     * setupChart keeps each point over the same x label.
     */
    public final void buildDayEntries() {
        dayEntries = new ArrayList<>();
        dayMinEntries = new ArrayList<>();
        dayMaxEntries = new ArrayList<>();
        for (int i = 0; i < dayRecords.size(); i++) {
            dayEntries.add(new Entry(i, dayRecords.get(i).value));
        }
        for (int i = 0; i < dayRecords.size(); i++) {
            dayMaxEntries.add(new Entry(i, dayRecords.get(i).valueMax));
        }
        for (int i = 0; i < dayRecords.size(); i++) {
            dayMinEntries.add(new Entry(i, dayRecords.get(i).valueMin));
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupChart(String valueType, String recordsType, String labelText) {
        ArrayList<String> labels = new ArrayList<>();
        dataSets = new ArrayList<>();
        chart.setExtraLeftOffset(5);
        chart.setExtraTopOffset(10);
        chart.setExtraRightOffset(5);
        chart.setExtraBottomOffset(5);
        chart.setDragDecelerationEnabled(true);
        // enable scaling and dragging
        chart.setScaleEnabled(true);
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        chart.setNoDataTextColor(Color.WHITE);
        chart.setGridBackgroundColor(Color.WHITE);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(getResources().getColor(R.color.color2));
        chart.getDescription().setText(labelText);
        chart.getDescription().setTextColor(Color.WHITE);
        chart.invalidate();
        // left and right axes
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setTextSize(12.0F);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisRight().setDrawAxisLine(false);
        // x axis
        chart.getXAxis().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1.0F);
        xAxis.setGranularityEnabled(true);
        xAxis.setDrawLabels(true);
        xAxis.setEnabled(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are added in record order, so label i sits under the entry with x = i.
        if (recordsType.equals("chart_day")) {
            for (int i = 0; i < dayRecords.size(); i++) {
                labels.add("" + dayRecords.get(i).label);
            }
        }
        // When chartRecords is null the label list stays empty for "chart".
        if (recordsType.equals("chart") && chartRecords != null) {
            for (int i = 0; i < chartRecords.size(); i++) {
                labels.add("" + chartRecords.get(i).label);
            }
        }
        // IndexAxisValueFormatter shows labels[x] and shows an empty string for any x outside the
        // list.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        if (recordsType.equals("chart_day")) {
            if(valueType.equals("value")){
                dataSet = new LineDataSet(dayEntries, getString(R.string.dollar_chart));
            }
            if(valueType.equals("value_min")){
                dataSet = new LineDataSet(dayMinEntries, getString(R.string.dollar_chart));
            }
            if(valueType.equals("value_max")){
                dataSet = new LineDataSet(dayMaxEntries, getString(R.string.dollar_chart));
            }
        }
        if (recordsType.equals("chart")) {
            dataSet = new LineDataSet(entries, getString(R.string.dollar_chart));
        }
        // These colors replace the white set earlier for the x-axis text and the description, so
        // both end up yellow.
        chart.getXAxis().setTextColor(Color.YELLOW);
        chart.getLegend().setTextColor(Color.GREEN);
        chart.getDescription().setTextColor(Color.YELLOW);
        // line data set styling
        dataSet.setDrawValues(true);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Clearing the list and adding one color makes the whole line green; the circle colors
        // below are reduced to a single red entry in the same way.
        if (dataSet.getColors() == null) {
            dataSet.setColors(new ArrayList<>());
        }
        dataSet.getColors().clear();
        dataSet.getColors().add(Color.GREEN);
        int circleColor = getResources().getColor(R.color.red);
        if (dataSet.getCircleColors() == null) {
            dataSet.setCircleColors(new ArrayList<>());
        }
        dataSet.getCircleColors().clear();
        dataSet.getCircleColors().add(circleColor);
        dataSet.setLineWidth(1.0F);
        dataSet.setCircleRadius(3.0F);
        dataSet.setDrawCircles(true);
        dataSet.setValueTextSize(10.0F);
        dataSet.setValueTypeface(Typeface.DEFAULT_BOLD);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.chart_back));
        dataSet.setCircleHoleColor(Color.WHITE);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setHighLightColor(Color.WHITE);
        dataSet.setFormLineWidth(1.0F);
        dataSet.setFormSize(15.0F);
        dataSets.add(dataSet);
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // set data
        chart.setData(data);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
