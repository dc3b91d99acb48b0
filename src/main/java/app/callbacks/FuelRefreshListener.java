package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welmera.dollarlebanon.FuelOrGold;

public final class FuelRefreshListener implements SwipeRefreshLayout.h_2 {
    public final FuelOrGold fuelOrGold;


    public FuelRefreshListener(FuelOrGold fuelOrGold) {
        this.fuelOrGold = fuelOrGold;
    }

    @Override
    public final void a() {
        FuelOrGold f = fuelOrGold;
        int i = FuelOrGold.NONE;
        // Each swipe runs loader.a() before fetchData, in that order.
        f.loader.a();
        f.fetchData(f);
    }
}
