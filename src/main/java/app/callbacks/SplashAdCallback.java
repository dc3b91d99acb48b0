/*
 * Full-screen callback for the splash interstitial. Whether the ad is dismissed or fails to show,
 * it clears the screen's ad reference and continues to the main screen, so both outcomes leave the
 * splash.
 */
package app.callbacks;

import com.welmera.dollarlebanon.SplashScreen;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback {
    private final SplashScreen splashScreen;

    @Override
    public void onAdDismissedFullScreenContent() {
        splashScreen.admobAd = null;
        splashScreen.goToMain();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        splashScreen.admobAd = null;
        splashScreen.goToMain();
    }

    public SplashAdCallback(SplashScreen splash) {
        splashScreen = splash;
    }
}
