package app.callbacks;

import android.os.Handler;

import com.welmera.dollarlebanon.CryptoDetails;

import java.util.TimerTask;

/**
 * Timer task that posts a CryptoDetails poll tick to the handler on each run.
 */
public final class CryptoDetailsPollTask extends TimerTask {
    public final CryptoDetails details;
    public final Handler handler;

    public CryptoDetailsPollTask(CryptoDetails details, Handler handler) {
        this.details = details;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // TimerTask runs on the timer's own thread. Posting hands the UI work to the handler, with
        // one new runnable per run.
        handler.post(new DeferredActionRunnable(this, 0));
    }
}
