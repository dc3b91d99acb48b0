package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import storage.DatabaseHelper;

/**
 * Lists transport contexts used by events; the error callback does nothing.
 */
public final class TransportContextQuery implements network.ApiRequest.ErrorListener, DatabaseHelper.DatabaseCallback {
    public static final TransportContextQuery INSTANCE = new TransportContextQuery();

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase it = (SQLiteDatabase) obj;
        // The join keeps only contexts with at least one event, and DISTINCT stops a context with
        // many events from appearing more than once.
        Cursor cursor = it.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        return DatabaseHelper.withCursor(cursor, mappers.CursorMappers.TRANSPORT_CONTEXTS);
    }

    @Override
    public void onError(network.ApiError volleyError) {
    }
}
