/*
 * On a swipe-to-refresh gesture, restarts the FuelPrices request queue and reloads the fuel
 * prices. As a Volley listener, it shows the trimmed response body as a short toast.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import com.welmera.dollarlebanon.FuelPrices;

// Swipe-to-refresh callback
public final class FuelPricesRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<String> {
    public final Activity activity;

    public FuelPricesRefreshListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String responseObj) {
        String response = (String) responseObj;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, response.trim(), 0).show();
    }

    @Override
    public final void onRefresh() {
        // The held activity must be a FuelPrices, or the refresh throws ClassCastException.
        FuelPrices activity = (FuelPrices) this.activity;
        int defaultFlags = FuelPrices.DEFAULT_TYPE;
        activity.requestQueue.start();
        activity.loadFuelPrices(activity);
    }
}
