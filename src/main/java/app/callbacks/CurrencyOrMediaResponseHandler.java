/*
 * Parses a Volley string response whose "data" field holds a JSON array, and fills a screen's list
 * from it. The mode picks the screen: 0 treats first as a Currencies activity, builds currency
 * rows sorted by language and wires search to the new adapter. Any other mode treats first as a
 * SingleNew and builds media rows typed as image or other. Both paths clear the owner's list
 * before parsing and hide the progress indicator whether parsing succeeds or fails.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.adapters.CurrencyAdapter;
import app.adapters.MediaAdapter;

import com.welmera.dollarlebanon.Currencies;
import com.welmera.dollarlebanon.SingleNew;

import app.models.CurrencyItem;
import app.models.MediaItem;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mode 0 parses currencies for a Currencies owner; other modes parse media for a SingleNew.
 */
public final class CurrencyOrMediaResponseHandler implements Response.Listener<String> {
    /**
     * The owning screen; its runtime type must match mode, or the cast in onResponse throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    /**
     * 0 selects the currency path; every other value selects the media path.
     */
    public final int mode;

    public CurrencyOrMediaResponseHandler(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onResponse(String obj) {
        switch (mode) {
            case 0:
                final Currencies c = (Currencies) first;
                String currenciesResponse = (String) obj;

                try {
                    // Cleared first so that a refresh replaces the previous entries rather than
                    // appending to them.
                    c.currencies.clear();
                    JSONObject responseObject = new JSONObject(currenciesResponse);
                    // The "data" value is read as a string and parsed again, so it may be either a
                    // JSON array or a string that holds one.
                    JSONArray dataArray = new JSONArray(responseObject.getString("data"));
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        String code = jsonObject.getString("code");
                        String enName = jsonObject.getString("en");
                        String symbol = jsonObject.getString("symbol");
                        String arName = jsonObject.getString("ar");
                        String value = jsonObject.getString("value");
                        // Each key read here, including these two, must be present: getString
                        // throws JSONException on a missing key, which sends control to the catch.
                        jsonObject.getString("old_value");
                        jsonObject.getString("last_update");
                        String avg = jsonObject.getString("average");

                        CurrencyItem currencyItem = new CurrencyItem(code, enName, arName, value, symbol, avg);
                        c.currencies.add(currencyItem);

                    }
                } catch (Exception | Error e) {
                    e.toString();
                    // The list shows the entries read so far, the loading stops and the user is told.
                    if (c.recyclerView.getAdapter() != null) c.recyclerView.getAdapter().notifyDataSetChanged();
                    c.progressIndicator.setVisibility(View.GONE);
                    c.swipeLayout.setRefreshing(false);
                    android.widget.Toast.makeText(c, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Comparator<CurrencyItem> comparator;
                    // Language "en" picks SortByNameComparator and any other value picks
                    // SortByRateComparator; a failed sort, including a null language, is ignored
                    // and the list keeps the response's order.
                    if (c.language.equals("en"))
                        comparator = SortByNameComparator.INSTANCE;
                    else comparator = SortByRateComparator.INSTANCE;


                    Collections.sort(c.currencies, comparator);
                } catch (Exception | Error ignore) {
                }

                try {
                    // A new layout manager and adapter are made on every response, so each refresh
                    // rebuilds the list and the search listener is tied to the current adapter.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(c);
                    c.recyclerView.setLayoutManager(layoutManager);
                    CurrencyAdapter adapter = new CurrencyAdapter(c, c.currencies);
                    c.recyclerView.setAdapter(adapter);
                    c.progressIndicator.setVisibility(View.GONE);
                    c.swipeLayout.setRefreshing(false);
                    c.searchView.setOnQueryTextListener(new SearchQueryListener(adapter));
                } catch (Exception | Error e) {
                    e.toString();
                }
                break;
            default:
                final SingleNew s = (SingleNew) first;
                final String mediaResponse = (String) obj;
                boolean imageFormat, isImage;

                try {
                    s.items.clear();
                    JSONObject mediaJsonObject = new JSONObject(mediaResponse);
                    JSONArray mediaJsonArray = new JSONArray(mediaJsonObject.getString("data"));


                    for (int i = 0; i < mediaJsonArray.length(); i++) {
                        JSONObject mediaJson = mediaJsonArray.getJSONObject(i);

                        mediaJson.getString("media_id");
                        String type = mediaJson.getString("type");
                        String name = mediaJson.getString("name");
                        // The type match is exact and case-sensitive: "jpg" or "webp" give kind 2,
                        // while "JPG" or "mp4" give kind 1.
                        imageFormat = type.equals("png");
                        imageFormat |= type.equals("jpg");
                        imageFormat |= type.equals("jpeg");
                        imageFormat |= type.equals("gif");

                        isImage = type.equals("webp");
                        isImage |= imageFormat;
                        if (isImage) {
                            MediaItem item = new MediaItem(name, 2);
                            s.items.add(item);
                        } else {
                            MediaItem item = new MediaItem(name, 1);
                            s.items.add(item);
                        }
                    }


                    // Reached only after every entry has parsed; a failure skips setting the
                    // adapter and goes to the catch.
                    s.progress_circular.setVisibility(View.GONE);
                    s.recyclerView.setLayoutManager(new LinearLayoutManager(s));
                    MediaAdapter adapter = new MediaAdapter(s, s.items);
                    s.recyclerView.setAdapter(adapter);
                    s.recyclerView.setNestedScrollingEnabled(false);
                } catch (Exception | Error e) {
                    e.toString();
                    // On failure the indicator is still hidden, so the screen does not stay in a
                    // loading state, and an error toast is shown.
                    s.progress_circular.setVisibility(View.GONE);
                    android.widget.Toast.makeText(s, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
