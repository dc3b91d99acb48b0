/*
 * Serves a fuel prices screen in two roles: as a toolbar menu listener it opens the fuel history
 * screen when the chart item is tapped, and as a Volley error listener it receives failed
 * requests.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.VoteFragment;

import com.welmera.dollarlebanon.FuelHistory;
import com.welmera.dollarlebanon.FuelPrices;
import com.welmera.dollarlebanon.R;

import java.util.Objects;

public final class ChartMenuListener implements Toolbar.OnMenuItemClickListener, Response.ErrorListener {
    public final Activity activity;

    public ChartMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int defaultFlags = VoteFragment.DEFAULT_FLAGS;
        error.toString();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The held activity must be a FuelPrices, or any menu click throws ClassCastException.
        FuelPrices activity = (FuelPrices) this.activity;
        int role = FuelPrices.DEFAULT_TYPE;
        Objects.requireNonNull(activity);
        if (menuItem.getItemId() == R.id.chart) {
            activity.startActivity(new Intent(activity, FuelHistory.class));
        }
        // Returns true for every item, so each click counts as handled even when it is not the
        // chart item.
        return true;
    }
}
