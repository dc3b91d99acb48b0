/*
 * Handles the result of loading the splash interstitial. On failure it clears the ad and goes to
 * the main screen. On success it stores the ad, attaches the full-screen callback given at
 * construction and schedules SplashAdDelayTask to show it one second later.
 */
package app.callbacks;

import android.os.Handler;

import com.welmera.dollarlebanon.SplashScreen;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    private final FullScreenContentCallback callback;
    public final SplashScreen splashScreen;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        splashScreen.admobAd = null;
        splashScreen.goToMain();
    }

    @Override
    public void onAdLoaded(InterstitialAd object) {
        InterstitialAd ad = object;
        splashScreen.admobAd = ad;
        // Attached before the ad is shown, so dismissal or a failure to show reaches that
        // callback.
        ad.setFullScreenContentCallback(callback);
        // Delay of 1000 ms; new Handler() posts to the current thread's looper, and the task reads
        // the stored ad back through this object.
        new Handler().postDelayed(new SplashAdDelayTask(this), 1000);
    }

    public SplashAdLoadCallback(SplashScreen screen, FullScreenContentCallback callback) {
        splashScreen = screen;
        this.callback = callback;
    }
}
