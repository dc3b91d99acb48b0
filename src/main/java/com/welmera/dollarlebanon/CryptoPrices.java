/*
 * Lists the top coins by market cap and keeps them fresh while shown. onCreate sets up the toolbar
 * with its search field, the list and its scroll saver, then loads once. Each load hands the reply
 * to ResponseHandler kind 1 and only then restores the saved scroll position; failures go to
 * ActionCallback kind 1. onResume resets counter and starts the 100 ms timer whose ticks end in
 * refreshPrices, and onPause cancels it.
 */
package com.welmera.dollarlebanon;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.adapters.CryptoPricesAdapter;
import app.ads.ScrollPositionSaver;
import app.callback.ActionCallback;
import app.callback.ResponseHandler;
import app.callbacks.PricesRefreshTask;
import app.callbacks.ToolbarStyler;
import app.models.CryptoItem;

import base.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

/**
 * The crypto price list with search. While the screen is shown and no search is typed, a timer
 * ticks every 100 ms (PricesRefreshTask) and the list is reloaded every 100 ticks; the scroll
 * position is kept across the reloads.
 */
public class CryptoPrices extends BaseActivity {
    public static final int requestCode = 0;
    /**
     * CoinGecko's markets in USD, highest market cap first, the first page of 100, with no
     * sparkline data; CryptoDetails loads the same url, so its position index points at a row of
     * this same list.
     */
    public static final String PRICES_URL = "https://api.coingecko.com/api/v3/coins/markets?vs_currency=usd&order=market_cap_desc&per_page=100&page=1&sparkline=false";
    public ArrayList<CryptoItem> cryptoList;
    /**
     * English digits and no grouping, so the adapter can parse the percentage back.
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.########", new DecimalFormatSymbols(Locale.ENGLISH));
    /**
     * Always two decimals, e.g. 3.14159 gives "3.14".
     */
    public DecimalFormat percentFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CryptoPricesAdapter adapter;
    public View loadingView;
    public Animatable loadingAnimation;
    public SearchView searchView;
    public Toolbar toolbar;
    public RequestQueue requestQueue;
    public ScrollPositionSaver scrollSaver;
    public Timer timer;
    /**
     * Refresh ticks counted since the last reload.
     */
    public int counter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crypto_prices);
        requestQueue = Volley.newRequestQueue(this);
        cryptoList = new ArrayList<>();
        toolbar = findViewById(R.id.generalToolbar);
        new ToolbarStyler(this).setupToolbar(toolbar, getString(R.string.crypto));
        toolbar.inflateMenu(R.menu.menu_search);
        // The menu must be inflated first, on the line above, or the search item is not there to
        // find.
        searchView = (SearchView) toolbar.getMenu().findItem(R.id.item_search).getActionView();
        // Lets the search field grow to the toolbar's full width instead of stopping at its
        // default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        scrollSaver = new ScrollPositionSaver(this, recyclerView, layoutManager);
        loadingView = findViewById(R.id.progress_circular);
        // Cast to Animatable so the spinner's drawable can be started and stopped; the view must
        // be a CircularProgressIndicator or this cast throws.
        loadingAnimation = (Animatable) ((CircularProgressIndicator) loadingView).getIndeterminateDrawable();
        refreshPrices(this);
    }

    /**
     * Reloads the list (ResponseHandler kind 1 rebuilds the adapter) and then scrolls back to the
     * saved position.
     */
    public final void refreshPrices(Activity activity) {
        // A new handler for each load, built with the activity passed in.
        final ResponseHandler handler = new ResponseHandler(this, activity, 1);
        // 0: GET
        requestQueue.add(new StringRequest(0, PRICES_URL, response -> {
            handler.onResponse(response);
            // Runs after the handler, because the reply rebuilds the adapter, which would
            // otherwise leave the list at its top.
            scrollSaver.restoreScrollPosition();
        }, new ActionCallback(activity, 1)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reset so each resume waits a full cycle: the first tick runs at once and makes it 1, and
        // the hundredth, about 9.9 s later, reaches 100 and reloads.
        counter = 0;
        timer = new Timer();
        timer.schedule(new PricesRefreshTask(this, new Handler()), 0, 100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the ticks, and so the reloads, while the screen is hidden; the cancelled Timer is
        // dropped and onResume makes a new one.
        timer.cancel();
    }
}
