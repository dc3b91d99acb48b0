package com.welmera.dollarlebanon;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. Opens the "settings" preferences (where AdConfigStore.saveSettings stores the
 * server settings) once, before any screen reads them.
 */
public class M extends Application {
    public static SharedPreferences a;
    public static SharedPreferences settings;

    @Override
    public void onCreate() {
        super.onCreate();
        a = getSharedPreferences("settings", MODE_PRIVATE);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
    }

    /**
     * The key the PHP endpoints take: the "appVersion" setting, "1" until the server sets it.
     */
    public static String apiKey() {
        return settings.getString("appVersion", "1");
    }

    public static String b() {
        return apiKey();
    }
}
