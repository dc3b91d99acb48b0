/*
 * Leaves the screen unchanged on failure: no message is shown, and the rates already displayed
 * stay as they are.
 */
package app.callbacks;

import com.welmera.dollarlebanon.Translate;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.Executor;

/**
 * Error listener of the Translate rates request.
 */
public final class TranslateFailureListener implements Response.ErrorListener {
    private final Object callback;


    public TranslateFailureListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final int initialValue = Translate.initialValue;
        error.toString();
    }
}
