package app.callbacks;

import com.welmera.dollarlebanon.CryptoDetails;
import com.welmera.dollarlebanon.FuelPrices;

import java.util.Objects;

/**
 * Runnable whose action is chosen by the kind it was created with.
 *
 * <p>Variants: 0=CryptoDetails poll tick that advances the progress bar and refreshes every 100 ticks,
 *             1=FuelPrices loadOilWidget,
 */
public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: { // CryptoDetails poll tick, reloads data every 100 ticks
                // Posted through a Handler by CryptoDetailsPollTask, so these view updates run on
                // that handler's thread rather than the timer thread.
                CryptoDetailsPollTask poller = (CryptoDetailsPollTask) target;
                Objects.requireNonNull(poller);
                try {
                    CryptoDetails act = poller.details;
                    // The count runs from 1 to 99 between refreshes. On reaching 100 it resets to
                    // 0 and reloads, so the bar shows 0 right after each refresh.
                    act.pollCount = act.pollCount + 1;
                    if (act.pollCount >= 100) {
                        act.pollCount = 0;
                        act.refreshPrices(act);
                    }
                    act.progressBar.setProgress(act.pollCount);
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                FuelPricesRefreshTask task = (FuelPricesRefreshTask) target;
                Objects.requireNonNull(task);
                try {
                    FuelPrices prices = task.prices;
                    prices.loadOilWidget(prices);
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
