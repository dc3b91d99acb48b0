/*
 * A Volley error listener that keeps an arbitrary target; on error it only builds the error's
 * string and discards it.
 */
package app.ads;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class ItemDispatcher implements Response.ErrorListener {
    public final Object target;

    @Override
    public final void onErrorResponse(VolleyError apiError) {
        apiError.toString();
    }


    public ItemDispatcher(Object obj) {
        this.target = obj;
    }
}
