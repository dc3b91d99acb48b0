/*
 * Reads and writes ad and backend settings in the "settings" preferences, and checks the "user"
 * preferences to decide which ad types to store. The constructor opens both stores and one shared
 * editor, which setDefaultAdTypes and saveSettings fill and then apply. The getters read back
 * through settingsPreferences, and getApiKey, getPublishKey and getId reuse the stored appVersion
 * and api values.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class AdConfigStore {
    public SharedPreferences.Editor editor;
    public SharedPreferences settingsPreferences, prefs;

    public AdConfigStore(Activity activity) {
        prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        settingsPreferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // This editor comes from its own getSharedPreferences call, but it opens the same
        // "settings" file, so its writes are what settingsPreferences reads.
        editor = activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
    }

    /**
     * Resets only the two ad-type keys to "0" and leaves every other setting as it was.
     */
    public final void setDefaultAdTypes() {
        editor.putString("ad_type", "0");
        editor.putString("splash_ad_type", "0");
        editor.apply();
    }

    /**
     * The four time strings go through Integer.parseInt, so a null or non-numeric value throws
     * NumberFormatException before apply. The puts already staged stay on the shared editor and
     * are committed by its next apply. admobBannerTime is stored under the key "admob_banner".
     */
    public final void saveSettings(String api, String version, String gameId, String placementId, String adType, String splashAdType, String admobId, String admobBannerId, String facebookId, String appVersion, String admobTime, String admobBannerTime, String facebookTime, String unityTime) {
        this.editor.putString("api", api);
        this.editor.putString("gameId", gameId);
        this.editor.putString("placementId", placementId);
        this.editor.putString("admobId", admobId);
        this.editor.putString("admobBannerId", admobBannerId);
        this.editor.putString("facebookId", facebookId);
        this.editor.putString("appVersion", appVersion);
        this.editor.putString("version", version);
        this.editor.putInt("admobTime", Integer.parseInt(admobTime));
        this.editor.putInt("admob_banner", Integer.parseInt(admobBannerTime));
        this.editor.putInt("facebookTime", Integer.parseInt(facebookTime));
        this.editor.putInt("UnityTime", Integer.parseInt(unityTime));
        // The passed ad types are kept only when "user" has no "pre" key or it equals "no"; any
        // other value, such as "yes", stores "0" for both.
        if (prefs.getString("pre", "no").equals("no")) {
            editor.putString("ad_type", adType);
            editor.putString("splash_ad_type", splashAdType);
        } else {
            editor.putString("ad_type", "0");
            editor.putString("splash_ad_type", "0");
        }
        editor.apply();
    }

    public final String getApi() {
        return settingsPreferences.getString("api", "");
    }

    public final String getAppVersion() {
        return settingsPreferences.getString("appVersion", "1");
    }

    /**
     * The key= value of the PHP endpoints, the same stored appVersion.
     */
    public final String getApiKey() {
        return getAppVersion();
    }

    /**
     * The push server key ApiPublisher sends, the same "api" value ChatSendCallback passes.
     */
    public final String getPublishKey() {
        return getApi();
    }

    /**
     * The push server key under the name the report screen uses.
     */
    public final String getId() {
        return getApi();
    }
}
