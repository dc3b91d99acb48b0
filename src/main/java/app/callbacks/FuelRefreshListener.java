/*
 * Answers a swipe-to-refresh on the fuel or gold screen by starting its request queue and
 * reloading the data.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welmera.dollarlebanon.FuelOrGold;

public final class FuelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FuelOrGold fuelOrGold;


    public FuelRefreshListener(FuelOrGold fuelOrGold) {
        this.fuelOrGold = fuelOrGold;
    }

    @Override
    public final void onRefresh() {
        FuelOrGold f = fuelOrGold;
        int i = FuelOrGold.NONE;
        // Each swipe starts the request queue before fetchData, in that order.
        f.requestQueue.start();
        // fetchData receives the screen itself, the same object whose queue was just started.
        f.fetchData(f);
    }
}
