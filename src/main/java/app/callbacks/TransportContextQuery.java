package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that does nothing.
 */
public final class TransportContextQuery implements Response.ErrorListener {
    public static final TransportContextQuery INSTANCE = new TransportContextQuery();


    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
