package com.welmera.dollarlebanon;

import i3.q_2;

import j3.i_2;

import app.callbacks.TransportContextQuery;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FuelPriceRequest extends i_2 {
    @Override
    public final Map<String, String> l() {
        // A new map is built on each call, so every request sends a JSON Content-Type header.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    public FuelPriceRequest(q_2.b_2 successListener) {
        super(0, "https://www.fault.no/v7/Finance/GetOilWidgetNest?lang=en", successListener, TransportContextQuery.INSTANCE);
    }

    @Override
    public final Map<String, String> i() {
        // Always supplies an empty parameter map.
        return Collections.emptyMap();
    }
}
