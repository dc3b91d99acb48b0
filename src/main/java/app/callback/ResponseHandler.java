/*
 * Volley success listener that turns a string response into UI on one of two screens, chosen by
 * kind. Kind 0 reads a JSON object whose data field holds a JSON array as text, keeps the link of
 * its last element, opens it in a viewer and closes the screen. Any other kind parses a JSON array
 * of coin entries into the price screen's list, binds a new adapter, hides the loading view and
 * attaches search. A parse failure in either path is caught and the user gets an error toast.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.adapters.CryptoPricesAdapter;

import com.welmera.dollarlebanon.Ad.OpenLink;
import com.welmera.dollarlebanon.CryptoPrices;
import com.welmera.dollarlebanon.R;

import base.BaseActivity;

import app.models.CryptoItem;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callbacks.SearchTextListener;

public final class ResponseHandler implements Response.Listener<String> {
    public final int kind;
    public final BaseActivity target;

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 0:
                OpenLink link = (OpenLink) this.target;
                String r = ((String) response);
                int openLink = OpenLink.requestCode;
                Objects.requireNonNull(link);
                try {
                    JSONObject res = new JSONObject(r);
                    // The data field is itself JSON text, so it is read as a string and parsed a
                    // second time into an array.
                    JSONArray data = new JSONArray(res.getString("data"));
                    // Each element overwrites link.url, so with two entries the second link is the
                    // one opened, and an empty array leaves url at its previous value.
                    for (int i = 0; i < data.length(); i++) {
                        link.url = data.getJSONObject(i).getString("link");
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link.url));
                    link.startActivity(intent);
                    link.finish();
                } catch (Exception | Error e) {
                    e.toString();
                    // An answer without a usable link closes the empty screen, with a word.
                    Toast.makeText(link, R.string.error, Toast.LENGTH_SHORT).show();
                    link.finish();
                }
                break;
            default:
                CryptoPrices crypto = (CryptoPrices) this.target;
                String r1 = ((String) response);
                int pricesCode = CryptoPrices.requestCode;
                Objects.requireNonNull(crypto);
                try {
                    // Clearing first means a repeated response replaces the list instead of
                    // appending to it.
                    crypto.cryptoList.clear();
                    JSONArray cryptoArray = new JSONArray(r1);
                    for (int i = 0; i < cryptoArray.length(); i++) {
                        JSONObject obj = cryptoArray.getJSONObject(i);
                        obj.getString("id");
                        String symbol = obj.getString("symbol");
                        String name = obj.getString("name");
                        double currentPriceUSD = obj.getDouble("current_price");
                        double changeUSD = obj.getDouble("price_change_24h");
                        double changePercentage = obj.getDouble("price_change_percentage_24h");
                        String imgUrl = obj.getString("image");
                        String price = "" + crypto.priceFormat.format(currentPriceUSD);
                        crypto.priceFormat.format(changeUSD);
                        String percentage = "" + crypto.percentFormat.format(changePercentage);
                        // The first argument counts from 1, so array element 0 gets 1 and element
                        // 4 gets 5.
                        crypto.cryptoList.add(new CryptoItem(i + 1, symbol, name, price, percentage, imgUrl));
                    }
                    // The new adapter is bound only after the whole array parsed, so an exception
                    // midway leaves any earlier adapter in place, and the catch below refreshes it
                    // over the partly filled list.
                    crypto.recyclerView.setLayoutManager(crypto.layoutManager);
                    CryptoPricesAdapter adapter = crypto.adapter = new CryptoPricesAdapter(crypto, crypto.cryptoList);
                    crypto.recyclerView.setAdapter(adapter);
                    crypto.loadingView.setVisibility(View.GONE);
                    crypto.loadingAnimation.stop();
                    // The search listener is installed only on this successful path.
                    crypto.searchView.setOnQueryTextListener(new SearchTextListener(crypto));
                } catch (Exception | Error e) {
                    e.toString();
                    // The list shows the items parsed so far, the loading stops and the user is told.
                    if (crypto.adapter != null) crypto.adapter.notifyDataSetChanged();
                    crypto.loadingView.setVisibility(View.GONE);
                    crypto.loadingAnimation.stop();
                    Toast.makeText(crypto, R.string.error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public ResponseHandler(BaseActivity target, Activity a, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
