/*
 * Volley listener for market offers: a successful response is parsed into SaleItem rows on a
 * MarketFragment and shown in a list, and an error on a SellDollar submission is shown as a toast.
 * Each callback casts owner to its own type, so an instance works only in the role its owner fits.
 * Parse failures are caught, stop the loading views and show an error toast.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.adapters.SaleListAdapter;
import app.ui.MarketFragment;

import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SellDollar;

import app.models.SaleItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves two owners: onErrorResponse casts owner to SellDollar and onResponse casts it to MarketFragment.
 * SellDollar passes it only as the error listener.
 */
public final class MarketDataListener implements Response.ErrorListener, Response.Listener<String> {
    public final Object owner;
    public final Activity activity;

    public MarketDataListener(Object owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        final SellDollar s = (SellDollar) owner;
        final Activity a = activity;
        Toast.makeText(a, volleyError.toString(), Toast.LENGTH_SHORT).show();
        // Re-enables the button that SubmitOrShrinkClickListener disables before sending, so the
        // user can try again.
        s.addSaleButton.setEnabled(true);
    }

    @Override
    public final void onResponse(String obj) {
        String response = (String) obj;
        final MarketFragment f = (MarketFragment) owner;
        try {
            // Cleared before parsing so that the list holds only this response's offers.
            f.items.clear();
            JSONObject responseObject = new JSONObject(response);

            JSONArray dataArray = new JSONArray(responseObject.getString("data"));


            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject jsonObject = dataArray.getJSONObject(i);
                // All eight keys are required; a missing one throws JSONException and ends parsing
                // at that entry.
                String id = jsonObject.getString("id");
                String phone = jsonObject.getString("phone");
                String notes = jsonObject.getString("note");
                String amount = jsonObject.getString("amount");
                String type = jsonObject.getString("type");
                String price = jsonObject.getString("on_price");
                String region = jsonObject.getString("region");
                String update = jsonObject.getString("last_update");


                f.items.add(new SaleItem(id, amount, price, notes, type, region, phone, update));
            }
            // The adapter and layout manager are rebuilt on every successful response.
            if (f.items != null) {
                f.marketAdapter = new SaleListAdapter(f.getActivity(), f.items);
                LinearLayoutManager layoutManager = new LinearLayoutManager(f.getActivity());
                // Reverse layout puts index 0 at the bottom, so for data [A, B, C] the screen
                // reads C, B, A from the top.
                layoutManager.setReverseLayout(true);
                layoutManager.setStackFromEnd(true);
                f.recyclerView.setLayoutManager(layoutManager);
                f.recyclerView.setAdapter(f.marketAdapter);
            }
            if (f.items != null)
                if (f.items.size() == 0) {
                    f.emptyMessage.setVisibility(View.VISIBLE);
                    f.recyclerView.setVisibility(View.GONE);
                } else {
                    f.emptyMessage.setVisibility(View.GONE);
                    f.recyclerView.setVisibility(View.VISIBLE);
                }
            // This is reached only when parsing succeeds; on an error the catch stops the spinner.
            f.progressIndicator.setVisibility(View.GONE);
            f.swipeLayout.setRefreshing(false);
        } catch (Exception | Error e) {
            e.toString();
            // The list shows the items read so far, the loading stops and the user is told.
            if (f.marketAdapter != null) f.marketAdapter.notifyDataSetChanged();
            f.progressIndicator.setVisibility(View.GONE);
            f.swipeLayout.setRefreshing(false);
            Toast.makeText(activity, activity.getText(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
}
