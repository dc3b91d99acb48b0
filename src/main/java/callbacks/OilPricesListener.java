package callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.welmera.dollarlebanon.FuelPrices;

import app.adapters.FuelSectionAdapter;
import app.models.PriceItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the oil widget (FuelPriceRequest) for FuelPrices. The widget holds two sections, "oil"
 * and "currencies", each a title and its items; they fill oilPrices and currencyPrices and are
 * shown under the local fuel prices, each after a title row.
 */
public final class OilPricesListener implements Response.Listener<String> {
    public final FuelPrices fuelPrices;

    public OilPricesListener(FuelPrices fuelPrices) {
        this.fuelPrices = fuelPrices;
    }

    @Override
    public final void onResponse(String response) {
        final FuelPrices f = fuelPrices;
        try {
            JSONObject widget = new JSONObject(response);
            JSONObject oil = widget.getJSONObject("oil");
            JSONObject currencies = widget.getJSONObject("currencies");
            addItems(oil.getJSONArray("items"), f.oilPrices);
            addItems(currencies.getJSONArray("items"), f.currencyPrices);
            // A new list, so the local prices (the adapter's own list, refilled by
            // FuelPricesResponseHandler) never collect widget rows on the 10 s refreshes.
            ArrayList<PriceItem> rows = new ArrayList<>(f.prices);
            rows.add(titleRow(oil.getString("title")));
            rows.addAll(f.oilPrices);
            rows.add(titleRow(currencies.getString("title")));
            rows.addAll(f.currencyPrices);
            // The adapter set by FuelPricesResponseHandler is kept, so the list keeps its scroll
            // position on each refresh.
            RecyclerView.Adapter<?> adapter = f.recyclerView.getAdapter();
            ((FuelSectionAdapter) adapter).items = rows;
            adapter.notifyDataSetChanged();
        } catch (Exception | Error e) {
            // A failed widget load leaves the list as it was; the next tick tries again.
            e.toString();
        }
    }

    /**
     * Every item needs name, description, price, change, unit and icon. The widget is asked for in
     * English, so the Arabic fields repeat the English text. viewType 3 is a world-price row.
     */
    private static void addItems(JSONArray items, ArrayList<PriceItem> into) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String name = item.getString("name");
            String description = item.getString("description");
            String unit = item.getString("unit");
            into.add(new PriceItem(String.valueOf(i), name, name, description, description, unit, unit,
                    item.getString("price"), "", item.getString("change"), item.getString("icon"), "", 3));
        }
    }

    private static PriceItem titleRow(String title) {
        return new PriceItem("", title, title, "", "", "", "", "", "", "", "", "", 1);
    }
}
