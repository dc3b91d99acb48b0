package base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Saves and applies the app language ("en" or "ar").
 */
public class AppHelper {
    public final Activity activity;

    public AppHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Saves the language as "applan" in the "lan" preferences, where the screens and adapters
     * read it, and applies it. Written at once, because the caller restarts its screen next.
     */
    public void setLanguage(String language) {
        activity.getSharedPreferences("lan", Context.MODE_PRIVATE).edit().putString("applan", language).commit();
        applyLocale(language);
    }

    /**
     * Makes the language the default locale and the locale of the activity's and the app's
     * resources (with its layout direction).
     */
    public void applyLocale(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        update(activity.getResources(), locale);
        update(activity.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
