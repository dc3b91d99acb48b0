/*
 * Builds a Volley GET request for the oil widget data: the response body goes to the listener the
 * caller passes in, and every failure goes to one shared error listener instance.
 */
package com.welmera.dollarlebanon;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import app.callbacks.OilWidgetErrorListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FuelPriceRequest extends StringRequest {
    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    /**
     * Method 0 is Volley's GET. Volley delivers the response text to successListener on the main
     * thread. Every instance uses the same OilWidgetErrorListener.INSTANCE.
     */
    public FuelPriceRequest(Response.Listener<String> successListener) {
        super(0, "https://www.fault.no/v7/Finance/GetOilWidgetNest?lang=en", successListener, OilWidgetErrorListener.INSTANCE);
    }

    /**
     * Adds no extra headers. Collections.emptyMap is immutable, so callers can't add headers to
     * the returned map.
     */
    @Override
    public final Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
