/*
 * Runs once the post-load delay ends. If an ad is held, it shows the interstitial and saves the
 * current time in milliseconds under "admob" through the tracker's editor. If no ad is held, it
 * goes straight to the main screen.
 */
package app.callbacks;

import app.ads.AdTimeTracker;

import com.welmera.dollarlebanon.SplashScreen;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashAdDelayTask implements Runnable {
    private final Object origin;

    @Override
    public void run() {
        // origin must be a SplashAdLoadCallback, or this cast throws ClassCastException.
        SplashScreen screen = ((SplashAdLoadCallback) origin).splashScreen;
        InterstitialAd ad = screen.admobAd;
        // The reference is read when the task runs, not when it was posted, so an ad cleared
        // during the delay is skipped.
        if (ad != null) {
            ad.show(screen);
            AdTimeTracker admob = screen.adTimeTracker;
            admob.editor.putString("admob", String.valueOf(System.currentTimeMillis()));
            admob.editor.apply();
        } else {
            screen.goToMain();
        }
    }

    public SplashAdDelayTask(Object origin) {
        this.origin = origin;
    }
}
