package errors;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welmera.dollarlebanon.FuelPrices;

/**
 * Error callback of the fuel price request: logs the error and stops the loading views, which
 * would otherwise keep spinning.
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public RequestErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FuelPrices prices = (FuelPrices) activity;
        Log.e("FuelPrices", error.toString());
        prices.swipeLayout.setRefreshing(false);
        prices.progressIndicator.setVisibility(View.GONE);
    }
}
