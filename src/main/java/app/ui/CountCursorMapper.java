package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CountCursorMapper implements Response.ErrorListener {
    public static final CountCursorMapper INSTANCE = new CountCursorMapper();

    /**
     * Request errors are ignored here; nothing is logged or shown.
     */
    @Override // i3.q_2.a_2
    public final void onErrorResponse(VolleyError apiError) {
        int index = AllNewsFragment.DEFAULT_INDEX;
    }

}
