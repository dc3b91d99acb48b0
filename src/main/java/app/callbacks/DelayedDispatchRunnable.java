/*
 * A Runnable posted by CurrencySpinnerListener that, when run, tells that listener's converter to
 * recompute its result through updateResult.
 */
package app.callbacks;

public final class DelayedDispatchRunnable implements Runnable {
    public final CurrencySpinnerListener owner;

    public DelayedDispatchRunnable(CurrencySpinnerListener currencySpinnerListener) {
        owner = currencySpinnerListener;
    }

    @Override
    public final void run() {
        owner.converter.updateResult();
    }
}
