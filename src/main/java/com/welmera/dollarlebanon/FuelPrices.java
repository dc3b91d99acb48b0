/*
 * Shows fuel or gold prices in a list screen. onCreate binds the views, picks the title from the
 * "text" extra, and at once queues the fuel table request, whose response and error handlers
 * receive this activity. Swipe refresh and the chart menu are wired through listener objects that
 * also get this activity, so they can reach its public fields. refreshTimer is cancelled on pause
 * and destroy and replaced with a new one on resume, so a task scheduled on it ends once the
 * screen leaves the foreground. loadOilWidget is a separate path: it resets the two oil lists and
 * sends its own request on a new queue.
 */
package com.welmera.dollarlebanon;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import base.BaseActivity;

import callbacks.OilPricesListener;

import errors.RequestErrorListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.models.PriceItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import app.callbacks.ChartMenuListener;
import app.callbacks.FuelPricesRefreshListener;
import app.callbacks.FuelPricesResponseHandler;
import app.callbacks.ToolbarStyler;

public class FuelPrices extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    public ArrayList<PriceItem> prices;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    public Toolbar toolbar;
    public CircularProgressIndicator progressIndicator;
    public Timer refreshTimer;
    public RequestQueue requestQueue;
    
    public ArrayList<PriceItem> oilPrices;
    public ArrayList<PriceItem> currencyPrices;
    public String pageType;
    public String pageTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuels);
        
        // The timer has to exist before onPause and onDestroy, which cancel it without a null
        // check.
        refreshTimer = new Timer();
        // loadFuelPrices adds its requests to this queue, created once per activity.
        requestQueue = Volley.newRequestQueue(this);
        prices = new ArrayList<>();

        File prefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        if (prefsFile.exists()) {
            getSharedPreferences("lan", MODE_PRIVATE).getString("applan", "");
        }

        recyclerView = findViewById(R.id.recyclerView);
        swipeLayout = findViewById(R.id.swipe_layout);
        toolbar = findViewById(R.id.generalToolbar);
        toolbar.inflateMenu(R.menu.menu_chart);
        toolbar.setOnMenuItemClickListener(new ChartMenuListener(this));

        progressIndicator = findViewById(R.id.progress_circular);
        swipeLayout.setOnRefreshListener(new FuelPricesRefreshListener(this));
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageType = extras.getString("text");
        }
        
        // Only the exact value "golds" gives the gold title. Any other value, such as "fuel", gets
        // the fuel title.
        if (pageType.equals("golds")) {
            pageTitle = getString(R.string.tab_gold);
        } else {
            pageTitle = getString(R.string.tab_fuel);
        }
        
        ToolbarStyler toolbarStyler = new ToolbarStyler(this);
        toolbarStyler.setupToolbar((Toolbar) findViewById(R.id.generalToolbar), pageTitle);
        // The first load runs straight from onCreate. This activity serves as both the response
        // handler's owner and the context for the error listener.
        loadFuelPrices(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        refreshTimer.cancel();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A cancelled Timer throws if anything is scheduled on it, which is why onResume builds a
        // fresh one.
        refreshTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The timer made at creation (or left from a pause) is ended before it is replaced.
        refreshTimer.cancel();
        refreshTimer = new Timer();
    }

    public final void loadFuelPrices(Activity activity) {
        // The key parameter is whatever M.b() returns, and table=fuel picks the table. Method 0 is
        // GET.
        String apiUrl = "https://backend.example/dollar/select_from_table.php?key=" + M.b() + "&table=fuel";
        Request<String> request = new StringRequest(0, apiUrl, 
            new FuelPricesResponseHandler(this, activity), new RequestErrorListener(activity));
        // Volley retries 5xx server errors, not only timeouts, under the request's default retry
        // policy.
        request.setShouldRetryServerErrors(true);
        requestQueue.add(request);
    }

    public final void loadOilWidget(Activity activity) {
        // Each call replaces both lists with new empty ones before sending, so nothing from an
        // earlier call is left in them when the response arrives.
        oilPrices = new ArrayList<>();
        currencyPrices = new ArrayList<>();
        FuelPriceRequest request = new FuelPriceRequest(new OilPricesListener(this));
        // This request uses a queue of its own instead of requestQueue, and a new one on every
        // call.
        Volley.newRequestQueue(activity).add(request);
    }
}
