package app.runnables;

import app.callbacks.CurrencySelectionListener;

/**
 * Runs the owner's converter update once the posted delay after a "from" currency selection
 * elapses.
 */
public final class ThrottledCallback implements Runnable {
    public final CurrencySelectionListener owner;
    public final int kind;

    public ThrottledCallback(CurrencySelectionListener currencySelectionListener, int kind) {
        owner = currencySelectionListener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        owner.converter.updateResult();
    }
}
