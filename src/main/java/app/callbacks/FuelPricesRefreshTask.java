/*
 * Timer task that, on each tick, posts a DeferredActionRunnable with mode 1 to the stored handler,
 * moving the work off the timer thread onto the handler's thread.
 */
package app.callbacks;

import android.os.Handler;

import com.welmera.dollarlebanon.FuelPrices;

import java.util.TimerTask;

public final class FuelPricesRefreshTask extends TimerTask {

    public final FuelPrices prices;
    public final Handler handler;

    public FuelPricesRefreshTask(FuelPrices prices, Handler handler) {
        this.prices = prices;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Handler h = handler;
        h.post(new DeferredActionRunnable(FuelPricesRefreshTask.this, 1));
    }
}
