/*
 * Turns a JSON response into a list on one of two screens chosen by kind: nonzero fills the news
 * list of a NewsListFragment, zero fills the fuel price table of FuelHistory. Both read a "data"
 * field as text, parse it as an array, rebuild the backing list and install a fresh adapter, and
 * both hide the progress indicator on success or failure. The cast of screen depends on kind, so
 * the two must agree.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.adapters.FuelHistoryAdapter;
import app.models.FuelRecord;
import app.models.NewsItem;
import app.ui.NewsListFragment;

import com.welmera.dollarlebanon.FuelHistory;
import com.welmera.dollarlebanon.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener<String> {
    public final int kind;
    public final Object screen;
    public final Activity activity;


    public JsonResponseListener(Object screen, Activity activity, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String resp) {
        if (kind != 0) {
            NewsListFragment f = (NewsListFragment) screen;
            String res = (String) resp;
            int i = NewsListFragment.DEFAULT_INDEX;
            try {
                // The list is cleared before parsing, so a failed parse leaves it holding only the
                // items read so far.
                f.newsItems.clear();
                f.newsLayoutManager = new LinearLayoutManager(f.getActivity());
                f.newsRecycler.setLayoutManager(f.newsLayoutManager);
                JSONObject obj = new JSONObject(res);
                JSONArray data = new JSONArray(obj.getString("data"));
                for (int ix = 0; ix < data.length(); ix++) {
                    JSONObject cc = data.getJSONObject(ix);
                    String id = cc.getString("id");
                    String t = cc.getString("title");
                    String m = cc.getString("message");
                    f.newsItems.add(new NewsItem(id, t, m, cc.getString("last_update"), cc.getString("icon"), cc.getString("media_id")));
                }
                if (f.newsItems != null) {
                    f.newsLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(f.getActivity());
                    f.newsAdapter = new app.adapters.NewsAdapter2(f.getActivity(), f.newsItems);
                    // Reverse layout puts item 0 at the bottom, so the last item in the response
                    // shows at the top.
                    f.newsLayoutManager.setReverseLayout(true);
                    f.newsLayoutManager.setStackFromEnd(true);
                    f.newsRecycler.setLayoutManager(f.newsLayoutManager);
                    f.newsRecycler.setAdapter(f.newsAdapter);
                    // An empty response hides the list rather than showing a blank one.
                    if (f.newsItems.size() == 0) {
                        f.newsRecycler.setVisibility(View.GONE);
                    } else {
                        f.newsRecycler.setVisibility(View.VISIBLE);
                    }
                }
                f.progressIndicator.setVisibility(View.GONE);
                f.swipeLayout.setRefreshing(false);
                // The search listener is installed only after a successful load, so searching
                // works on the parsed items.
                f.searchView.setOnQueryTextListener(new app.ui.SearchTextListener(f));
            } catch (Exception | Error msg) {
                // Parse errors stop the spinner and the refresh state, and the user is told.
                String e2 = msg.toString();
                // The adapter is told of the change because its list was cleared above.
                if (f.newsAdapter != null) f.newsAdapter.notifyDataSetChanged();
                f.progressIndicator.setVisibility(View.GONE);
                f.swipeLayout.setRefreshing(false);
                // The toast is skipped when the fragment has no activity, since it needs a
                // context.
                if (f.getActivity() != null) android.widget.Toast.makeText(f.getActivity(), R.string.error, android.widget.Toast.LENGTH_SHORT).show();
            }
            return;
        }
        FuelHistory screenObj = (FuelHistory) screen;
        String body = (String) resp;
        int i2 = FuelHistory.NONE;
        try {
            screenObj.fuelRecords.clear();
            JSONObject obj2 = new JSONObject(body);
            JSONArray data2 = new JSONArray(obj2.getString("data"));
            for (int ix2 = 0; ix2 < data2.length(); ix2++) {
                JSONObject cc2 = data2.getJSONObject(ix2);
                String id2 = cc2.getString("id");
                String s95 = cc2.getString("g_95");
                String s98 = cc2.getString("g_98");
                String dsl = cc2.getString("diesel");
                String gas = cc2.getString("gas");
                String dt = cc2.getString("date");
                // Row kinds: the first data row gets 2, then odd indexes get 4 and even indexes 3,
                // so rows alternate; with the header of kind 1 inserted afterwards, three records
                // give kinds 1, 2, 4, 3.
                if (ix2 == 0) {
                    // Arguments go in the order 95, 98, gas, diesel, date, which the header row
                    // added after the loop matches.
                    screenObj.fuelRecords.add(new FuelRecord(s95, s98, gas, dsl, dt, 2));
                } else if (ix2 % 2 == 0) {
                    screenObj.fuelRecords.add(new FuelRecord(s95, s98, gas, dsl, dt, 3));
                } else {
                    screenObj.fuelRecords.add(new FuelRecord(s95, s98, gas, dsl, dt, 4));
                }
            }
            // Header row with the column titles.
            screenObj.fuelRecords.add(0, new FuelRecord(screenObj.getString(R.string.gasoline_95),
                    screenObj.getString(R.string.gasoline_98),
                    screenObj.getString(R.string.gas),
                    screenObj.getString(R.string.diesel),
                    screenObj.getString(R.string.date), 1));
            // A new layout manager and adapter are created on each response, both wrapping the
            // same fuelRecords list.
            androidx.recyclerview.widget.LinearLayoutManager lm = new androidx.recyclerview.widget.LinearLayoutManager(screenObj);
            screenObj.recyclerView.setLayoutManager(lm);
            FuelHistoryAdapter adapter = new FuelHistoryAdapter(screenObj, screenObj.fuelRecords);
            screenObj.recyclerView.setAdapter(adapter);
            screenObj.progressIndicator.setVisibility(View.GONE);
        } catch (Exception | Error e) {
            // On failure the progress indicator hides, the user is told and the list keeps whatever was
            // added.
            String e2 = e.toString();
            screenObj.progressIndicator.setVisibility(View.GONE);
            android.widget.Toast.makeText(screenObj, R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
