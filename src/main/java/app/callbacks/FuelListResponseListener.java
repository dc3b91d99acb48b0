/*
 * Rebuilds the fuel or gold list from a server response. The activity's items are cleared, each
 * object in the response's "data" array becomes a FuelItem, the list is sorted by English or
 * Arabic title, and a new adapter and layout manager are attached to the RecyclerView. The refresh
 * spinner and the progress indicator stop on success and on failure alike.
 */
package app.callbacks;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.adapters.FuelListAdapter;

import com.welmera.dollarlebanon.FuelOrGold;

import app.models.FuelItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FuelListResponseListener implements Response.Listener<String> {
    public final FuelOrGold fuelActivity;

    /**
     * The second argument is not kept.
     */
    public FuelListResponseListener(FuelOrGold fuelActivity, final Activity activity) {
        this.fuelActivity = fuelActivity;
    }

    @Override
    public final void onResponse(String responseObj) {
        FuelOrGold activity = fuelActivity;
        String response = (String) responseObj;
        int defaultFlags = FuelOrGold.NONE;
        Objects.requireNonNull(activity);
        try {
            // Clearing first makes a refresh replace earlier items instead of adding them a second
            // time.
            activity.items.clear();
            JSONObject jObject = new JSONObject(response);
            JSONArray jsonArray = new JSONArray(jObject.getString("data"));
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject temp = jsonArray.getJSONObject(i);
                // Each key must be present, because getString throws on a missing one and sends
                // control to the outer catch, leaving only the items added before it.
                String id = temp.getString("id");
                String icon = temp.getString("icon");
                String name_en = temp.getString("name_en");
                String name_ar = temp.getString("name_ar");
                String currency_en = temp.getString("currency_en");
                String currency_ar = temp.getString("currency_ar");
                String unit_en = temp.getString("unit_en");
                String unit_ar = temp.getString("unit_ar");
                String value = temp.getString("value");
                String oldValue = temp.getString("old_value");
                String average = temp.getString("average");
                String lastUpdate = temp.getString("last_update");
                i++;
                // FuelItem takes its values in this order: English and Arabic name, English and
                // Arabic currency, English and Arabic unit, then value, average and icon.
                activity.items.add(new FuelItem(name_en, name_ar, currency_en, currency_ar, unit_en, unit_ar, value, average, icon));
            }
            try {
                // Any language other than exactly "en" selects Arabic ordering. A failed sort is
                // ignored, and the list keeps its response order.
                Comparator<FuelItem> comparator = activity.language.equals("en") ? EnglishNameComparator.instance : ArabicNameComparator.instance;
                Collections.sort(activity.items, comparator);
            } catch (Exception | Error e) {
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            activity.recyclerView.setLayoutManager(layoutManager);
            FuelListAdapter adapter = new FuelListAdapter(activity, activity.items);
            activity.recyclerView.setAdapter(adapter);
            // The swipe spinner stops and the indicator hides here, or in the catch on a failure.
            activity.swipeLayout.setRefreshing(false);
            activity.progressIndicator.setVisibility(8);
        } catch (Exception | Error e) {
            e.toString();
            // The list shows the items read so far and the user is told.
            if (activity.recyclerView.getAdapter() != null) activity.recyclerView.getAdapter().notifyDataSetChanged();
            activity.swipeLayout.setRefreshing(false);
            activity.progressIndicator.setVisibility(8);
            android.widget.Toast.makeText(activity, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
