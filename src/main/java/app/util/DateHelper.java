package app.util;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds for the lists and the stored stamps. Every format uses English digits,
 * so texts stored by one call (a day, a stamp) compare and parse the same whatever the app's
 * language.
 */
public final class DateHelper {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * The day only, e.g. "2024/03/12". Equal texts mean the same day.
     */
    public static String day(long millis) {
        return format("yyyy/MM/dd", millis);
    }

    /**
     * The day only, day first, e.g. "12/03/2024": chat day headers and fuel dates. Equal texts mean
     * the same day.
     */
    public static String dayMonthYear(long millis) {
        return format("dd/MM/yyyy", millis);
    }

    /**
     * The time of day on a 12-hour clock, e.g. "09:05 PM".
     */
    public static String clockTime(Long millis) {
        return format("hh:mm a", millis);
    }

    /**
     * A stamp to parse back with "yy/MM/dd HH:mm:ss", e.g. "24/03/12 21:05:30".
     */
    public static String stamp(long millis) {
        return format("yy/MM/dd HH:mm:ss", millis);
    }

    /**
     * Day and time, day first, e.g. "12/03/2024 09:05 PM".
     */
    public static String dayAndTime(long millis) {
        return format("dd/MM/yyyy hh:mm a", millis);
    }

    /**
     * Date and time, year first, e.g. "2024/03/12 - 09:05 PM".
     */
    public static String dateAndTime(long millis) {
        return format("yyyy/MM/dd - hh:mm a", millis);
    }

    /**
     * The time of day on a 24-hour clock, e.g. "21:05".
     */
    public static String time24(long millis) {
        return format("HH:mm", millis);
    }

    /**
     * How long ago the given epoch milliseconds (as text) were, e.g. "5 minutes ago", in the
     * words of the system's resources. Text that is not a number gives "".
     */
    public static String timeAgo(String millis) {
        try {
            return DateUtils.getRelativeTimeSpanString(Long.parseLong(millis), System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
