package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the oil widget request (FuelPriceRequest); it does nothing.
 */
public final class OilWidgetErrorListener implements Response.ErrorListener {
    public static final OilWidgetErrorListener INSTANCE = new OilWidgetErrorListener();

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
