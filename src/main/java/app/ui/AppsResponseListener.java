/*
 * Turns the apps endpoint's JSON reply into AppItem rows, orders them by change with the largest
 * first, and installs a new adapter on the fragment's list. The reply must be an object whose
 * "data" value holds a JSON array. Any parse failure hides the spinner, stops the refresh and
 * shows an error toast.
 */
package app.ui;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.AppsAdapter;
import app.models.AppItem;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppsResponseListener implements com.android.volley.Response.Listener<String> {
    public final AppsFragment fragment;

    public AppsResponseListener(AppsFragment appsFragment, Activity activity) {
        this.fragment = appsFragment;
    }

    @Override // i3.q_2.b_2
    public final void onResponse(String obj) {
        AppsFragment fragment = this.fragment;
        String str = (String) obj;
        int index = AppsFragment.DEFAULT_INDEX;
        try {
            // Cleared first, so a reload replaces the rows rather than appending to them.
            fragment.apps.clear();
            // getString followed by new JSONArray accepts "data" either as a nested array or as a
            // string that holds one.
            JSONArray jsonArray = new JSONArray(new JSONObject(str).getString("data"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws when a key is missing, so one item without "id" sends the whole
                // reply to the error path.
                jsonObject.getString("id");
                fragment.apps.add(new AppItem(jsonObject.getString("name"), jsonObject.getString("icon"), jsonObject.getString("buy"), jsonObject.getString("old_buy"), jsonObject.getString("sell"), jsonObject.getString("old_sell"), jsonObject.getString("average"), jsonObject.getString("last_update"), jsonObject.getString("last_check")));
            }
            try {
                // An ascending sort followed by a reverse puts the largest change first: changes
                // 1.5, -2 and 3 end as 3, 1.5, -2. If the comparator throws, reversal is skipped
                // and the rows are still shown.
                Collections.sort(fragment.apps, AverageComparator.INSTANCE);
                Collections.reverse(fragment.apps);
            } catch (Exception | Error e) {
            }
            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            fragment.adapter = new AppsAdapter(fragment.getActivity(), fragment.apps);
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            fragment.recyclerView.setAdapter(fragment.adapter);
            // 8 is View.GONE.
            fragment.progressIndicator.setVisibility(8);
            fragment.swipeLayout.setRefreshing(false);
        } catch (Exception | Error e) {
            e.toString();
            // A response that does not parse stops the loading and says so; the rows shown stay.
            fragment.progressIndicator.setVisibility(8);
            fragment.swipeLayout.setRefreshing(false);
            if (fragment.getActivity() != null) android.widget.Toast.makeText(fragment.getActivity(), com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
