/*
 * Shows the figures of one coin from the same market list CryptoPrices loads, picked by its index
 * in that list. onCreate binds every view and fires the first load at once;
 * CryptoDetailsResponseListener gets each reply together with this screen. onResume starts a Timer
 * that runs CryptoDetailsPollTask every 100 ms with a Handler made on the main thread, and onPause
 * cancels it, so polling stops while the screen is hidden. The request queue must exist before any
 * load is added to it.
 */
package com.welmera.dollarlebanon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.CryptoDetailsPollTask;
import app.callbacks.CryptoDetailsResponseListener;
import app.callbacks.ToolbarStyler;

import base.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One coin of the CryptoPrices list (int extra "position", its index in the list). The figures
 * are reloaded every 100 ticks of a 100 ms timer; progressBar shows the ticks since the last
 * reload.
 */
public class CryptoDetails extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public int position;
    public ToolbarStyler toolbarStyler;
    public Toolbar toolbar;
    public TextView nameText, priceText, changeText;
    /**
     * Groups thousands with commas and keeps up to eight decimals, dropping trailing zeros:
     * 63250.1 gives "63,250.1" and 0.000012345678 gives "0.00001235".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.########", new DecimalFormatSymbols(Locale.ENGLISH));
    /**
     * Always two decimals: 2.5 gives "2.50" and -0.126 gives "-0.13".
     */
    public DecimalFormat percentFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
    public ImageView arrowImage, iconImage;
    public TextView circulatingSupply, maxSupply, totalSupply, totalVolume, fullyDilutedValuation, marketCap, high24h, low24h;
    public View progressIndicator;
    public View detailsLayout;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;
    public Timer timer;
    /**
     * Timer ticks since the last reload, 0 to 99.
     */
    public int pollCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crypto_details);
        // A missing extra gives 0, the first coin of the list.
        position = getIntent().getIntExtra("position", 0);
        // Created before refreshPrices runs at the end of onCreate, because that call adds its
        // request to this queue.
        requestQueue = Volley.newRequestQueue(this);
        toolbar = findViewById(R.id.generalToolbar);
        toolbarStyler = new ToolbarStyler(this);
        toolbarStyler.setupToolbar(toolbar, getString(R.string.crypto));
        progressIndicator = findViewById(R.id.progress_circular);
        progressBar = findViewById(R.id.progress_refresh);
        detailsLayout = findViewById(R.id.layout_details);
        iconImage = findViewById(R.id.icon);
        nameText = findViewById(R.id.name);
        priceText = findViewById(R.id.price);
        changeText = findViewById(R.id.change);
        arrowImage = findViewById(R.id.arrow);
        circulatingSupply = findViewById(R.id.circulating_supply);
        maxSupply = findViewById(R.id.max_supply);
        totalSupply = findViewById(R.id.total_supply);
        totalVolume = findViewById(R.id.total_volume);
        fullyDilutedValuation = findViewById(R.id.fully_diluted_valuation);
        marketCap = findViewById(R.id.market_cap);
        high24h = findViewById(R.id.high_24h);
        low24h = findViewById(R.id.low_24h);
        refreshPrices(this);
    }

    /**
     * Writes the number under key, formatted like the prices, into target.
     */
    public final void bindValue(JSONObject coin, String key, TextView target) throws JSONException {
        // A missing key or a JSON null makes getDouble throw JSONException, which goes to the
        // caller; target then keeps its old text.
        target.setText(priceFormat.format(coin.getDouble(key)));
    }

    /**
     * Reloads the coin list; CryptoDetailsResponseListener shows the coin at position.
     */
    public final void refreshPrices(Activity activity) {
        // 0: GET
        requestQueue.add(new StringRequest(0, CryptoPrices.PRICES_URL, new CryptoDetailsResponseListener(this, activity), null));
    }

    @Override
    public final void onResume() {
        super.onResume();
        timer = new Timer();
        // Delay 0 and period 100 ms, so the first tick runs at once. The Handler is made here, on
        // the main thread, so the task can post its work back to that thread.
        timer.schedule(new CryptoDetailsPollTask(this, new Handler()), 0, 100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, which is why onResume builds a new one each
        // time.
        timer.cancel();
    }
}
