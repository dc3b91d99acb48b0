/*
 * Interstitial listener for the splash screen: once the ad loads, InterstitialShowRunnable is
 * posted to show it after one second, and a click, a load error or a dismissal each move on to the
 * main screen.
 */
package app.callbacks;

import android.os.Handler;

import com.welmera.dollarlebanon.SplashScreen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class SplashAdListener implements InterstitialAdListener {
    public final SplashScreen splashScreen;

    public SplashAdListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onAdClicked(Ad ad) {
        splashScreen.goToMain();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The delay is 1000 ms; the Handler is bound to the calling thread's looper.
        new Handler().postDelayed(new InterstitialShowRunnable(SplashAdListener.this), 1000);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        splashScreen.goToMain();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        splashScreen.goToMain();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }
}
