package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of CoronaFragment's statistics request. Errors are ignored; nothing is logged or
 * shown.
 */
public final class CoronaErrorListener implements Response.ErrorListener {
    public static final CoronaErrorListener INSTANCE = new CoronaErrorListener();

    @Override
    public final void onErrorResponse(VolleyError apiError) {
    }
}
