/*
 * Computes the whole minutes since a millisecond timestamp stored as a string under "admob_banner"
 * in the "AdType" preferences.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AdTimeTracker {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public Locale locale = new Locale("en");
    public SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd HH:mm:ss", locale);

    public AdTimeTracker(Context context) {
        this.editor = context.getSharedPreferences("AdType", Context.MODE_PRIVATE).edit();
        this.prefs = context.getSharedPreferences("AdType", Context.MODE_PRIVATE);
    }

    /**
     * Both instants are formatted by DateHelper.stamp and parsed back with df. A missing key
     * defaults to now, which gives 0. A failed parse leaves a date null, which also gives 0.
     * Integer division truncates, so 150000 ms gives 2.
     */
    public final long getElapsedMinutes() {
        Date date = null, date2 = null;
        try {
            date = df.parse(DateHelper.stamp(Long.parseLong(this.prefs.getString("admob_banner", String.valueOf(System.currentTimeMillis())))));
            date2 = df.parse(DateHelper.stamp(System.currentTimeMillis()));
        } catch (Exception | Error e2) {
            e2.printStackTrace();
        }
        long diffInMilliseconds = (date != null && date2 != null) ? date2.getTime() - date.getTime() : 0;
        return diffInMilliseconds / (1000 * 60);
    }
}
