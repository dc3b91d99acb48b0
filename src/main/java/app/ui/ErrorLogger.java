/*
 * Shared Volley error listener; its callback reads one constant and takes no other action on the
 * error.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorLogger implements Response.ErrorListener {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override // i3.q_2.a_2
    public final void onErrorResponse(VolleyError apiError) {
        int index = AllNewsFragment2.DEFAULT_INDEX;
    }
}
