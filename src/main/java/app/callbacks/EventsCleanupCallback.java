package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The error callback only converts the error to a string.
 */
public final class EventsCleanupCallback implements Response.ErrorListener {
    public final Object owner;

    public EventsCleanupCallback(Object obj) {
        owner = obj;
    }

    @Override
    public final void onErrorResponse(VolleyError subject) {
        subject.toString();
    }
}
