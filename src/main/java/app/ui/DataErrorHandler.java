/*
 * Receives Volley failures for the apps request. It only turns the error into text and changes no
 * views, so the spinner and the refresh state stay as they were.
 */
package app.ui;

import java.util.concurrent.Executor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DataErrorHandler implements Response.ErrorListener {
    public final Object target;

    public DataErrorHandler(Object obj) {
        this.target = obj;
    }

    @Override // i3.q_2.a_2
    public final void onErrorResponse(VolleyError apiError) {
        int index = AppsFragment.DEFAULT_INDEX;
        apiError.toString();
    }

}
