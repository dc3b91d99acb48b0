/*
 * Shows the history of fuel prices in a list. onCreate styles the toolbar, creates an empty record
 * list and sends one GET to the fuel-history endpoint. The reply goes to JsonResponseListener,
 * which receives this activity and mode 0; failures go to ErrorLogListener.
 */
package com.welmera.dollarlebanon;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import base.BaseActivity;

import app.models.FuelRecord;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.ErrorLogListener;
import app.callbacks.JsonResponseListener;
import app.callbacks.ToolbarStyler;

import java.util.ArrayList;

public class FuelHistory extends BaseActivity {
    public static final int NONE = 0;
    public ArrayList<FuelRecord> fuelRecords;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public CircularProgressIndicator progressIndicator;

    /**
     * Initialises activity and retrieves data from the server
     *
     * @param savedInstanceState Saved state bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel_history);
        toolbar = findViewById(R.id.generalToolbar);
        progressIndicator = findViewById(R.id.progress_circular);
        recyclerView = findViewById(R.id.recyclerView);
        ToolbarStyler styler = new ToolbarStyler(this);
        styler.setupToolbar(toolbar, getString(R.string.fuel_history));
        // The list exists before the request is queued, so it is in place by the time a response
        // can arrive.
        fuelRecords = new ArrayList<>();
        // 0: GET
        Request<String> recordRequest = new StringRequest(0, "https://api.example/dollar/select_fuel_history.php?key=" + ApiKeys.key(), new JsonResponseListener(this, this, 0), new ErrorLogListener(this, 0));
        // This queue is held only in this method; nothing else in the class can reach it to add or
        // stop requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        recordRequest.setShouldRetryServerErrors(true);
        requestQueue.add(recordRequest);
    }
}
