package app.callbacks;

import com.welmera.dollarlebanon.SplashScreen;

/**
 * Both overrides clear the held ad and continue to main, whichever one the base class calls.
 */
public final class SplashAdCallback extends androidx.activity.result.c_2 {
    private final SplashScreen splashScreen;

    @Override
    public void b() {
        splashScreen.admobAd = null;
        splashScreen.goToMain();
    }

    @Override
    public void c() {
        splashScreen.admobAd = null;
        splashScreen.goToMain();
    }

    public SplashAdCallback(SplashScreen splash) {
        splashScreen = splash;
    }
}
