/*
 * Combines a swipe-to-refresh handler, which refreshes a fragment's store and reloads its data,
 * with a Volley error listener that reads a constant and formats the error.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.CoronaFragment;
import app.ui.MarketFragment;

import com.welmera.dollarlebanon.Activity_Chart;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    public final int kind;
    public final Object owner;


    public RefreshListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        int i = this.kind;
        Object obj = this.owner;
        // kind 1 refreshes CoronaFragment. Any other value is cast to MarketFragment, so owner
        // must match the kind.
        if (i != 1) {
            MarketFragment frag = (MarketFragment) obj;
            // refresh() on the settings object runs before the reload, and the reload gets the
            // fragment's current activity.
            frag.settings.refresh();
            frag.loadMarketData(frag.getActivity());
            return;
        }
        CoronaFragment frag2 = (CoronaFragment) obj;
        frag2.database.refresh();
        // The same order applies here: database refresh first, then loadNews with the activity.
        frag2.loadNews(frag2.getActivity());
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = Activity_Chart.NONE;
        String msg = error.toString();
    }
}
