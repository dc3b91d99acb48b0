/*
 * Timer task that, on each tick, posts a dispatch.TaskRunnable with mode 2 to the stored handler,
 * so the work runs on the handler's thread rather than the timer's.
 */
package app.callbacks;

import android.os.Handler;

import com.welmera.dollarlebanon.CryptoPrices;

import java.util.TimerTask;

public final class PricesRefreshTask extends TimerTask {

    public final CryptoPrices prices;
    public final Handler handler;

    public PricesRefreshTask(CryptoPrices prices, Handler handler) {
        this.prices = prices;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Handler h = handler;
        h.post(new dispatch.TaskRunnable(this, 2));
    }
}
