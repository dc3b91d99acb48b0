package dispatch;

import app.callbacks.PricesRefreshTask;

import com.welmera.dollarlebanon.CryptoPrices;

/**
 * Runnable whose action is chosen by the kind it was created with. A timer task posts one to the
 * main thread on each run, so the work below touches views on that thread.
 *
 * <p>Variants: 2=CryptoPrices refresh tick that reloads the list every 100 ticks
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: { // CryptoPrices tick, posted every 100 ms by PricesRefreshTask
                PricesRefreshTask task = (PricesRefreshTask) target;
                CryptoPrices prices = task.prices;
                // The count runs from 1 to 99 between reloads; typing a search sets it back to 0
                // and stops the timer. On reaching 100 (10 s) it resets and the list reloads.
                prices.counter = prices.counter + 1;
                if (prices.counter >= 100) {
                    prices.counter = 0;
                    prices.refreshPrices(prices);
                }
                break;
            }
        }
    }
}
