/*
 * Sends a delete for one row, named by id and table, to the backend's delete_from_table.php
 * through Volley. The URL key is the stored appVersion, responses go to FuelPricesRefreshListener
 * and errors go to ItemDispatcher.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.callbacks.FuelPricesRefreshListener;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;


import java.util.HashMap;
import java.util.Map;

public final class DeleteRequestSender {
    public static void sendDeleteRequest(Activity activity, String id, String table) {
        activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences settingsPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();

        // appVersion defaults to "1" when unset, the same value AdConfigStore.getApiKey returns.
        String url = new StringBuilder("https://backend.example/dollar/").append("delete_from_table.php?key=")
                .append(settingsPreferences.getString("appVersion", "1"))
                .toString();
        // Method -1 is Volley's DEPRECATED_GET_OR_POST, which is sent as a POST because getParams
        // supplies a body.
        StringRequest request = new StringRequest(-1, url,
                new FuelPricesRefreshListener(activity), new ItemDispatcher(activity)) {
            @Override
            public final Map<String, String> getParams() {
                // The captured id and table become the form fields of the request body.
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("table", table);
                return params;
            }
        };
        // Each call builds a new request queue rather than reusing one.
        Volley.newRequestQueue(activity).add(request);
    }
}
