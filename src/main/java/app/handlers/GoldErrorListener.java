package app.handlers;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welmera.dollarlebanon.FuelOrGold;

/**
 * Error callback of the gold price request: logs the error and stops the loading views, which
 * would otherwise keep spinning.
 */
public final class GoldErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public GoldErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        FuelOrGold gold = (FuelOrGold) activity;
        Log.e("FuelOrGold", error.toString());
        gold.swipeLayout.setRefreshing(false);
        gold.progressIndicator.setVisibility(View.GONE);
    }
}
