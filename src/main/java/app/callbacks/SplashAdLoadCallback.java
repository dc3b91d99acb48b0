package app.callbacks;

import android.os.Handler;

import com.welmera.dollarlebanon.SplashScreen;

/**
 * Holds a loaded splash ad and shows it after a delay.
 */
public final class SplashAdLoadCallback extends interstitial.AdLoadListener {
    private final androidx.activity.result.c_2 callback;
    public final SplashScreen splashScreen;

    @Override
    public void onLoadFailed(adcore.AdError2 adError) {
        // On failure no delay is scheduled, and the splash continues at once.
        splashScreen.admobAd = null;
        splashScreen.goToMain();
    }

    @Override
    public void onLoaded(Object object) {
        interstitial.InterstitialAd2 ad = (interstitial.InterstitialAd2) object;
        // The ad is stored before the task is posted, so SplashAdDelayTask finds it when it runs.
        splashScreen.admobAd = ad;
        ad.setContentCallback(callback);
        // Handler() binds to the calling thread's Looper and throws if that thread has none. The
        // delay is 1000 ms.
        new Handler().postDelayed(new SplashAdDelayTask(this), 1000);
    }

    public SplashAdLoadCallback(SplashScreen screen, androidx.activity.result.c_2 callback) {
        splashScreen = screen;
        this.callback = callback;
    }
}
