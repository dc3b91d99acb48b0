/*
 * Turns a Volley response holding fuel prices into PriceItem rows on a FuelPrices screen, binds
 * them to a new FuelSectionAdapter and stops the loading views. After a successful parse it
 * schedules a FuelPricesRefreshTask on the screen's timer to run at once and then every ten
 * seconds. A parse failure skips both the new adapter and the timer, leaving any earlier adapter
 * to redraw the partial list.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.adapters.FuelSectionAdapter;

import com.welmera.dollarlebanon.FuelPrices;

import app.models.PriceItem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FuelPricesResponseHandler implements Response.Listener<String> {

    public final FuelPrices fuelPrices;

    public FuelPricesResponseHandler(FuelPrices fuelPrices, Activity defaultActivity) {
        this.fuelPrices = fuelPrices;
    }

    @Override
    public final void onResponse(String obj) {
        String response = (String) obj;
        final FuelPrices f = fuelPrices;
        try {
            // Cleared before parsing so that the list holds only this response's prices.
            f.prices.clear();
            JSONObject responseObject = new JSONObject(response);
            JSONArray dataArray = new JSONArray(responseObject.getString("data"));
            // Every listed key is required: a missing one throws and ends the loop, so only the
            // entries before it are kept.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonObject = dataArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String icon = jsonObject.getString("icon");
                String enName = jsonObject.getString("name_en");
                String arName = jsonObject.getString("name_ar");
                String enCurrency = jsonObject.getString("currency_en");
                String arCurrency = jsonObject.getString("currency_ar");
                String enUnit = jsonObject.getString("unit_en");
                String arUnit = jsonObject.getString("unit_ar");
                String value = jsonObject.getString("value");
                String oldValue = jsonObject.getString("old_value");
                String avg = jsonObject.getString("average");
                String update = jsonObject.getString("last_update");

                PriceItem cryptoItem = new PriceItem(id, enName, arName, enCurrency, arCurrency, enUnit, arUnit, value, oldValue, avg, icon, update, 2);
                f.prices.add(cryptoItem);

            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(f);
            f.recyclerView.setLayoutManager(layoutManager);
            FuelSectionAdapter adapter = new FuelSectionAdapter(f, f.prices);
            f.recyclerView.setAdapter(adapter);
            f.swipeLayout.setRefreshing(false);
            f.progressIndicator.setVisibility(View.GONE);
            // Created on the thread that delivers the response, so posts made by the refresh task
            // run on that thread.
            Handler handler = new Handler();
            FuelPricesRefreshTask updateTask = new FuelPricesRefreshTask(f, handler);
            // Delay 0 and period 10 * 1000 = 10000 ms; each successful response adds one more task
            // to the same timer.
            f.refreshTimer.schedule(updateTask, 0, 10 * 1000);
        } catch (Exception | Error e) {
            // Errors are swallowed; the spinner stops and the list shows the prices read so far.
            e.toString();
            if (f.recyclerView.getAdapter() != null) f.recyclerView.getAdapter().notifyDataSetChanged();
            f.swipeLayout.setRefreshing(false);
            f.progressIndicator.setVisibility(View.GONE);
        }
    }
}
