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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.base.BaseActivity;

import i3.n;
import i3.p;

import j3.i_2;
import j3.k_2;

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

import o4.f_2;
import o4.g_2;
import o4.h_2;
import p4.c_2;
import s4.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Activity_Chart extends BaseActivity {
    public String month = "", day = "", shortYear = "", year = "";
    public p requestQueue, dayRequestQueue;
    public ArrayList<ChartPoint> chartRecords, dayRecords;
    public ArrayList<f_2> entries, dayEntries, dayMinEntries, dayMaxEntries;
    public ArrayList<e_2> dataSets;
    public h_2 dataSet;
    public String chartDateLabel, dayDateLabel;
    public CircularProgressIndicator progressIndicator;
    public LineChart chart;
    public MaterialButtonToggleGroup mainToggle, dailyToggle;
    public Toolbar toolbar;
    public DatePicker datePicker;
    public RelativeLayout dateLayout;
    public MaterialButton okButton, cancelButton;

    /**
     * Fills day ("dd"), month (English "MMM"), shortYear ("yy") and year ("yyyy") from the
     * timestamp in the device's default time zone. On each formatter the second setTimeZone call
     * is the one that takes effect.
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

        // This must run before fetchDayChart, whose URL and label are built from month and
        // shortYear. Otherwise both would still be the empty strings the fields start with.
        updateDateStrings(System.currentTimeMillis());
        requestQueue = k_2.a(this);
        dayRequestQueue = k_2.a(this);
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
        // Only the month series is requested at start. fetchChart is not called here, so
        // chartRecords stays null until something else calls it.
        fetchDayChart(Activity_Chart.this);
        styler.setupToolbar(toolbar, "" + getText(R.string.chart));
        toolbar.setTitleTextColor(Color.WHITE);
        mainToggle.addOnButtonCheckedListener(new ChartToggleListener(this));
        okButton.setOnClickListener(new ChartOrReportClickListener(this,0));
        cancelButton.setOnClickListener(new ChartReportDialogClickListener(this,0));
        dailyToggle.addOnButtonCheckedListener(new ChartToggleListener2(this));
    }
    /**
     * Each record's index is used as its x value, so entry i lines up with label i, which
     * setupChart builds from the same list in the same order. chartRecords must be non-null.
     */
    public final void buildEntries(){
        entries = new ArrayList<>();
        for (int i = 0; i < chartRecords.size(); i++) {
            entries.add(new f_2(i, chartRecords.get(i).value));
        }
    }
    /**
     * Requests the series for one day. The date parameter has the form dd_MMM_yy and the label the
     * form "dd MMM".
     */
    public final void fetchChart(Activity activity){
        chartDateLabel = day + " " +month;
        // A fresh empty list for every request keeps records from a previously chosen date out of
        // the new series.
        chartRecords = new ArrayList<>();
        // 0: GET
        n recordRequest = new i_2(0, "https://api.example/dollar/select_chart_custom.php?key=" + ApiKeys.key() + "&date=" + day + "_" + month + "_" + shortYear, new ChartDataListener(this,activity), new RefreshListener(activity,0));
        recordRequest.B = true;
        requestQueue.a(recordRequest);
    }

    /**
     * Requests the series for a whole month. The date parameter is MMM_yy and the label "MMM
     * yyyy". It goes on dayRequestQueue, separate from requestQueue.
     */
    public final void fetchDayChart(Activity activity){
        dayDateLabel =  month + " "+year;
        dayRecords = new ArrayList<>();
        // 0: GET
        n recordRequest = new i_2(0, "https://api.example/dollar/select_chart_day_custom.php?key=" + ApiKeys.key() + "&date=" + month + "_" + shortYear, new ReportResponseListener(this, activity), new DayChartErrorListener(activity));
        recordRequest.B = true;
        dayRequestQueue.a(recordRequest);
    }

    /**
     * Builds three parallel lists of equal length from dayRecords, all indexed by record position.
     * That lets setupChart switch between value, valueMin and valueMax without changing the x
     * labels.
     */
    public final void buildDayEntries() {
        dayEntries = new ArrayList<>();
        dayMinEntries = new ArrayList<>();
        dayMaxEntries = new ArrayList<>();
        for (int i = 0; i < dayRecords.size(); i++) {
            dayEntries.add(new f_2(i, dayRecords.get(i).value));
        }
        for (int i = 0; i < dayRecords.size(); i++) {
            dayMaxEntries.add(new f_2(i, dayRecords.get(i).valueMax));
        }
        for (int i = 0; i < dayRecords.size(); i++) {
            dayMinEntries.add(new f_2(i, dayRecords.get(i).valueMin));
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
        chart.getDescription().f = labelText;
        chart.getDescription().e = Color.WHITE;
        chart.invalidate();
        // left and right axes
        ((n4.a_2) chart.getAxisLeft()).t = false;
        ((n4.b_2) chart.getAxisLeft()).d = v4.f_2.c(12.0F);
        chart.getAxisLeft().e = Color.WHITE;
        chart.getAxisRight().t = false;
        // x axis
        chart.getXAxis().a = false;
        n4.h_2 xAxis = chart.getXAxis();
        xAxis.p = 1.0F;
        xAxis.q = true;
        xAxis.u = true;
        xAxis.a = true;
        xAxis.e = Color.WHITE;
        xAxis.D = 2;
        // Unlike the "chart" branch there is no null check here. "chart_day" therefore needs
        // fetchDayChart to have set dayRecords and buildDayEntries to have filled the entry lists.
        if (recordsType.equals("chart_day")) {
            for (int i = 0; i < dayRecords.size(); i++) {
                labels.add("" + dayRecords.get(i).label);
            }
        }
        if (recordsType.equals("chart") && chartRecords != null) {
            for (int i = 0; i < chartRecords.size(); i++) {
                labels.add("" + chartRecords.get(i).label);
            }
        }
        // Labels are positional: the label at index i names the entry whose x is i.
        chart.getXAxis().f = new c_2(labels);
        if (recordsType.equals("chart_day")) {
            if(valueType.equals("value")){
                dataSet = new h_2(dayEntries, getString(R.string.dollar_chart));
            }
            if(valueType.equals("value_min")){
                dataSet = new h_2(dayMinEntries, getString(R.string.dollar_chart));
            }
            if(valueType.equals("value_max")){
                dataSet = new h_2(dayMaxEntries, getString(R.string.dollar_chart));
            }
        }
        if (recordsType.equals("chart")) {
            dataSet = new h_2(entries, getString(R.string.dollar_chart));
        }
        chart.getXAxis().e = Color.YELLOW;
        chart.getLegend().e = Color.GREEN;
        chart.getDescription().e = Color.YELLOW;
        // line data set styling
        dataSet.l = true;
        dataSet.D = 3;
        if (dataSet.a == null) {
            dataSet.a = new ArrayList<>();
        }
        // Cleared before adding, so the set ends with exactly one line colour whatever it held
        // before.
        dataSet.a.clear();
        dataSet.a.add(Color.GREEN);
        int circleColor = getResources().getColor(R.color.red);
        if (dataSet.E == null) {
            dataSet.E = new ArrayList<>();
        }
        // Likewise, exactly one circle colour remains.
        dataSet.E.clear();
        dataSet.E.add(circleColor);
        ((o4.i_2) dataSet).B = v4.f_2.c(1.0F);
        dataSet.G = v4.f_2.c(3.0F);
        dataSet.L = true;
        dataSet.n = v4.f_2.c(10.0F);
        dataSet.g = Typeface.DEFAULT_BOLD;
        dataSet.C = true;
        dataSet.z = getResources().getDrawable(R.drawable.chart_back);
        dataSet.F = Color.WHITE;
        dataSet.b.clear();
        dataSet.b.add(Color.WHITE);
        dataSet.u = Color.WHITE;
        dataSet.j = 1.0F;
        dataSet.i = 15.0F;
        // dataSets was recreated at the top of this method, so the chart receives only this set
        // and nothing from an earlier call.
        dataSets.add(dataSet);
        // create a data object with the data sets
        g_2 data = new g_2(dataSets);
        // set data
        chart.setData(data);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
