/*
 * Volley error listener that keeps a mode chosen at construction; both mode branches treat the
 * error the same way, changing no view and showing no message.
 */
package app.callbacks;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogListener2 implements Response.ErrorListener {
    public final int mode;

    public ErrorLogListener2(Activity activity, int mode) {
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
                error.toString();
                break;
            default:
                error.toString();
                break;
        }
    }
}
