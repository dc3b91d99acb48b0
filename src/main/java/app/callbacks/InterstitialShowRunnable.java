/*
 * Runnable posted after a splash interstitial loads: it shows the ad if the splash screen still
 * holds one and records when, otherwise it moves on to the main screen.
 */
package app.callbacks;

import com.welmera.dollarlebanon.SplashScreen;
import com.facebook.ads.InterstitialAd;

import app.ads.AdTimeTracker;

public final class InterstitialShowRunnable implements Runnable {
    public final SplashAdListener listener;

    public InterstitialShowRunnable(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        SplashScreen splashScreen = listener.splashScreen;

        InterstitialAd interstitialAd = splashScreen.mFacebookSplashAd;
        if (interstitialAd != null) {
            interstitialAd.show();
            AdTimeTracker dateHelper = splashScreen.adTimeTracker;
            // The show time is stored as milliseconds since the epoch, written as text under
            // "facebook".
            dateHelper.editor.putString("facebook", String.valueOf(System.currentTimeMillis()));
            dateHelper.editor.apply();

        } else {
            splashScreen.goToMain();
        }
    }
}
