/*
 * Shows a searchable list of currency or crypto prices. onCreate reads the saved language if its
 * preferences file exists, chooses the toolbar title from the "text" extra and then calls
 * fetchCurrencies. fetchCurrencies requests the currency_v2 table and passes the reply to
 * CurrencyOrMediaResponseHandler. A swipe-to-refresh gesture is handled by NewsResponseHandler,
 * which receives this activity.
 */
package com.welmera.dollarlebanon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import base.BaseActivity;

import app.models.CurrencyItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.CurrencyOrMediaResponseHandler;
import app.callbacks.ErrorLogListener2;
import app.callbacks.NewsResponseHandler;
import app.callbacks.ToolbarStyler;

import java.io.File;
import java.util.ArrayList;

public class Currencies extends BaseActivity {
    public String type, title, language;
    public ArrayList<CurrencyItem> currencies;
    public RecyclerView recyclerView;
    public CircularProgressIndicator progressIndicator;
    public RequestQueue requestQueue;
    public Toolbar toolbar;
    public SearchView searchView;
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
        // The preference is read only when the lan.xml file exists; otherwise language stays null
        // rather than "".
        File prefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        if (prefsFile.exists()) {
            SharedPreferences prefs = getSharedPreferences("lan", Context.MODE_PRIVATE);
            language = prefs.getString("applan", "");
        }
        recyclerView = findViewById(R.id.recyclerView);
        progressIndicator = findViewById(R.id.progress_circular);
        swipeLayout = findViewById(R.id.swipe_layout);
        toolbar = findViewById(R.id.generalToolbar);
        swipeLayout.setOnRefreshListener(new NewsResponseHandler(this));
        toolbar.inflateMenu(R.menu.menu_search);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.item_search);
        searchView = (SearchView) searchItem.getActionView();
        // Integer.MAX_VALUE removes the width cap, so the search view can use the full toolbar
        // width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        currencies = new ArrayList<>();
        // type has to be present in the extras, because the equals call below is made on it
        // directly.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("text");
        }
        // Any value other than "crypto" gets the general currency title.
        if(type.equals("crypto")){
            title= getString(R.string.crypto);
        }
        else{
            title= getString(R.string.currencies_prices);
        }
        ToolbarStyler styler = new ToolbarStyler(this);
        styler.setupToolbar(findViewById(R.id.generalToolbar), title);
        fetchCurrencies(this);
    }

    /**
     * Sends the same currency_v2 request whatever the type. activity goes to both listeners, and
     * the response handler also receives this screen and mode 0.
     */
    public final void fetchCurrencies(Activity activity){
        // 0: GET
        Request<String> recordRequest = new StringRequest(0, "https://api.example/dollar/select_from_table.php?key=" + ApiKeys.key() + "&table=currency_v2", new CurrencyOrMediaResponseHandler(this,activity,0), new ErrorLogListener2(activity,0));
        recordRequest.setShouldRetryServerErrors(true);
        requestQueue.add(recordRequest);

    }
    @Override
    public final void onResume() {
        super.onResume();
    }
}
