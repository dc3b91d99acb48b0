/*
 * Shared helpers: a layout inflater that uses the parent view's context, and two lookups from
 * integer codes to fixed names.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    /**
     * The adapters pass attach as false, because RecyclerView adds the returned row view itself.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * Codes 1 to 3 map to names. Any other value, including 0, returns the string "null", not a
     * null reference.
     */
    public static String actionName(int value) {
        if (value == 1) {
            return "INITIALIZE";
        } else if (value == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        } else if (value == 3) {
            return "DECODE_DATA";
        } else {
            return "null";
        }
    }

    public static String sourceName(int value) {
        if (value == 1) {
            return "User";
        } else if (value == 2) {
            return "Server";
        } else {
            return "null";
        }
    }

}
