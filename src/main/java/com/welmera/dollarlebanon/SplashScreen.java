package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.util.DateHelper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import app.ads.AdConfigStore;
import app.ads.AdTimeTracker;

import com.google.android.gms.ads.AdRequest;

import base.BaseActivity;

import java.util.Date;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import state.AppState;

import app.callbacks.SplashAdListener;
import app.callbacks.SplashAdCallback;
import app.callbacks.SplashAdLoadCallback;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends BaseActivity {
    public ImageView logo;
    public int current = 0;
    public Intent mainIntent;
    public String urlValue = "0";
    public long splash_ad_time = 800;
    public long admobSplashTime = 5000;
    public long fbSplashTime = 5000;
    public AdTimeTracker adTimeTracker;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    public InterstitialAd mFacebookSplashAd;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.splash);

        adTimeTracker = new AdTimeTracker(this);
        mainIntent = new Intent(SplashScreen.this, MainActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // extra1 must be an integer string. Anything else throws here, and nothing catches it.
            current = Integer.parseInt(bundle.getString("extra1", "0"));
            // With a bundle but no extra2 this becomes "". Without any bundle it stays "0".
            urlValue = bundle.getString("extra2", "");
        }
        mainIntent.putExtra("current", this.current);
        AppState.pendingAction = urlValue;
        // The server settings are saved first; the ad rule below reads them. Without an answer the
        // settings saved last time (or the defaults) are used.
        Volley.newRequestQueue(this).add(new StringRequest(0, "https://api.example/dollar/select_from_table.php?key=" + ApiKeys.key() + "&table=settings",
                response -> {
                    saveServerSettings(response);
                    showSplashAd();
                }, error -> showSplashAd()));
    }

    /**
     * Saves the first row of the server's settings table with AdConfigStore.saveSettings. A row
     * that can't be read or saved leaves the settings as they were.
     */
    public final void saveServerSettings(String response) {
        try {
            org.json.JSONObject row = new org.json.JSONArray(new org.json.JSONObject(response).getString("data")).getJSONObject(0);
            new AdConfigStore(this).saveSettings(row.getString("api"), row.getString("version"), row.getString("gameId"), row.getString("placementId"),
                    row.getString("ad_type"), row.getString("splash_ad_type"), row.getString("admobId"), row.getString("admobBannerId"),
                    row.getString("facebookId"), row.getString("appVersion"), row.getString("admobTime"), row.getString("admob_banner"),
                    row.getString("facebookTime"), row.getString("UnityTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The splash ad rule: shows an Admob or Facebook interstitial when the saved settings ask for
     * one and its spacing is met, else goes straight to the main screen.
     */
    public final void showSplashAd() {
        // Setting "1" selects Admob and "2" selects Facebook. Any other value skips ads.
        if (M.settings.getString("splash_ad_type", "0").equals("1")) {
            splash_ad_time = admobSplashTime;
            // hours since the last Admob splash ad; 0 when a date can't be read
            Date lastShown = null;
            Date now = null;
            try {
                // When nothing is stored, the current time is used, so the first launch gives a
                // gap of 0 and no ad unless admobTime is 0. Any failure to parse leaves a Date
                // null and also gives 0.
                lastShown = adTimeTracker.df.parse(DateHelper.stamp(Long.parseLong(adTimeTracker.prefs.getString("admob", String.valueOf(System.currentTimeMillis())))));
                now = adTimeTracker.df.parse(DateHelper.stamp(System.currentTimeMillis()));
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // Integer division rounds down: 7,199,999 ms gives 1 hour, which is still under the
            // default of 2.
            long timeLapse = (now != null && lastShown != null ? now.getTime() - lastShown.getTime() : 0L) / (1000 * 60 * 60);
            if (timeLapse >= M.settings.getInt("admobTime", 2)) {
                splash_ad_time = admobSplashTime;
                loadAdmobAd();
            } else {
                Main();
            }
        } else if (M.settings.getString("splash_ad_type", "0").equals("2")) {
            splash_ad_time = fbSplashTime;
            // minutes since the last Facebook splash ad; 0 when a date can't be read
            Date lastShown = null;
            Date now = null;
            try {
                lastShown = adTimeTracker.df.parse(DateHelper.stamp(Long.parseLong(adTimeTracker.prefs.getString("facebook", String.valueOf(System.currentTimeMillis())))));
                now = adTimeTracker.df.parse(DateHelper.stamp(System.currentTimeMillis()));
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            // Whole minutes, rounded down: 119,999 ms gives 1 minute, which meets the default of
            // 1.
            long timeLapse = (now != null && lastShown != null ? now.getTime() - lastShown.getTime() : 0L) / (1000 * 60);
            if (timeLapse >= M.settings.getInt("facebookTime", 1)) {
                splash_ad_time = fbSplashTime;
                loadFacebookSplashAd();
            } else {
                Main();
            }
        } else {
            Main();
        }
        // 800 is the initial value. It changes only when an ad type of 1 or 2 was chosen, so this
        // test depends on neither ad time being 800. It still runs when Main() has already been
        // called.
        if (splash_ad_time != 800) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception | Error ignored) {
            }
            logo = findViewById(R.id.icon);
            Animation run = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            logo.setAnimation(run);
        }
    }

    // Helper method to load Admob ad
    private void loadAdmobAd() {
        splash_ad_time = admobSplashTime;
        SplashAdCallback adCallback = new SplashAdCallback(this);

        String adUnitId = M.settings.getString("admobId", "");
        AdRequest.Builder adRequest = new AdRequest.Builder();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                adUnitId,
                adRequest.build(),
                new SplashAdLoadCallback(SplashScreen.this, adCallback)
        );
    }

    // Helper method to load Facebook ad
    private void loadFacebookSplashAd() {
        splash_ad_time = fbSplashTime;
        // The SDK is initialised before the ad object is created and loaded.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        mFacebookSplashAd = new InterstitialAd(this, M.settings.getString("facebookId", ""));

        SplashAdListener listener = new SplashAdListener(this);
        mFacebookSplashAd.loadAd(mFacebookSplashAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    // Helper method to handle transition to the Main activity
    public final void Main() {
        // Finishing keeps the splash screen off the back stack.
        startActivity(mainIntent);
        finish();
    }

    // The ad callbacks go on to the main screen through this name.
    public final void goToMain() {
        Main();
    }
}
