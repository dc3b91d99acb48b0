package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welmera.dollarlebanon.FuelPrices;

// Swipe-to-refresh callback
public final class FuelPricesRefreshListener implements SwipeRefreshLayout.h_2, i3.q_2.b_2 {
    public final Activity activity;

    public FuelPricesRefreshListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the trimmed response text as a short toast.
     */
    @Override
    public final void b(Object responseObj) {
        String response = (String) responseObj;
        Toast.makeText(activity, response.trim(), 0).show();
    }

    /**
     * Called on a swipe. Starts the loader before requesting fresh prices.
     */
    @Override
    public final void a() {
        FuelPrices activity = (FuelPrices) this.activity;
        int defaultFlags = FuelPrices.DEFAULT_TYPE;
        activity.loader.start();
        activity.loadFuelPrices(activity);
    }
}
