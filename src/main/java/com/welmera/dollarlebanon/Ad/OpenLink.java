package com.welmera.dollarlebanon.Ad;

import android.os.Bundle;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.welmera.dollarlebanon.ApiKeys;

import app.callback.ActionCallback;
import app.callback.ResponseHandler;

import base.BaseActivity;

/**
 * Opened by MainActivity when a notification's launch extras ask for it ("9"). It loads the
 * links table and opens the link it holds in a browser (ResponseHandler kind 0), then finishes.
 */
public class OpenLink extends BaseActivity {
    public static final int requestCode = 0;
    /**
     * The link to open; ResponseHandler sets it from the table's last row.
     */
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0: GET
        Volley.newRequestQueue(this).add(new StringRequest(0, "https://api.example/dollar/select_from_table.php?key=" + ApiKeys.key() + "&table=links",
                new ResponseHandler(this, this, 0), new ActionCallback(this, 0)));
    }
}
