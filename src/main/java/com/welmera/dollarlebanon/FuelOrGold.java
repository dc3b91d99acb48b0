/*
 * Shows gold or fuel prices in a refreshable list. onCreate reads the language preference if its
 * file exists and takes the type from the "text" extra. It then sets the toolbar title from the
 * type and calls fetchData. fetchData requests the gold table whatever the type and sends the
 * reply to FuelListResponseListener. Swipe refreshes go to FuelRefreshListener, which receives
 * this activity.
 */
package com.welmera.dollarlebanon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import base.BaseActivity;

import app.models.FuelItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.FuelListResponseListener;
import app.callbacks.FuelRefreshListener;
import app.callbacks.ToolbarStyler;

import app.handlers.GoldErrorListener;

import java.io.File;
import java.util.ArrayList;

public class FuelOrGold extends BaseActivity {
    public static final int NONE = 0;
    public String type, title, language;
    public ArrayList<FuelItem> items;
    public RecyclerView recyclerView;
    public CircularProgressIndicator progressIndicator;
    public RequestQueue requestQueue;
    public SwipeRefreshLayout swipeLayout;

    /**
     * Initialises activity and retrieves data from the server
     *
     * @param savedInstanceState Saved state bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuels);
        requestQueue = Volley.newRequestQueue(this);
        items = new ArrayList<>();
        File prefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        if (prefsFile.exists()) {
            SharedPreferences prefs = getSharedPreferences("lan", Context.MODE_PRIVATE);
            language = prefs.getString("applan", "");
        }
        recyclerView = findViewById(R.id.recyclerView);
        progressIndicator = findViewById(R.id.progress_circular);
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(new FuelRefreshListener(this));
        // type has to be present in the extras, because the equals call below is made on it
        // directly.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("text");
        }
        // Any value other than "golds" gets the fuel title.
        if(type.equals("golds")){
            title= getString(R.string.tab_gold);
        }
        else{
            title= getString(R.string.tab_fuel);
        }
        ToolbarStyler styler = new ToolbarStyler(this);
        styler.setupToolbar(findViewById(R.id.generalToolbar), title);
        fetchData(this);
    }

    /**
     * Queues a GET for the gold table on the shared queue. activity is passed to both listeners,
     * and this screen is also passed to the response listener.
     */
    public final void fetchData(Activity activity){
        // 0: GET
        Request<String> recordRequest = new StringRequest(0, "https://api.example/dollar/select_from_table.php?key=" + ApiKeys.key() + "&table=gold", new FuelListResponseListener(this, activity), new GoldErrorListener(activity));
        recordRequest.setShouldRetryServerErrors(true);
        requestQueue.add(recordRequest);
    }
}
