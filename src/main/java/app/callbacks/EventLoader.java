package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.models.BlockedContact;

import com.welmera.dollarlebanon.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves two unrelated callbacks. a casts store and request to f5.o_2 and a5.i_2, while b casts
 * store to Settings, so the constructor arguments depend on the caller.
 */
public final class EventLoader implements f5.o_2.a_2, i3.q_2.b_2 {
    public final Object store;
    public final Object request;


    public EventLoader(Object store, Object request) {
        this.store = store;
        this.request = request;
    }

    @Override
    public final Object a(Object dbObj) {
        f5.o_2 store = (f5.o_2) this.store;
        a5.i_2 request = (a5.i_2) this.request;
        SQLiteDatabase db = (SQLiteDatabase) dbObj;
        x4.b_2 x = f5.o_2.x;
        ArrayList<f5.h_2> matchedEvents = new ArrayList<>();
        // A null context id leaves the event list empty, but the metadata query below still runs.
        Long contextId = store.c(db, request);
        if (contextId != null) {
            // The final argument is the row limit, passed as text.
            Cursor eventCursor = db.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?",
                    new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(store.w.c()));
            f5.o_2.i(eventCursor,
                    new f5.l_2(store, matchedEvents, request));
        }
        // Attach the stored metadata to each loaded event.
        Map<Long, Set<f5.o_2.b_2>> attributeMap = new HashMap<>();
        // Builds "event_id IN (4,7,9)" from the event ids; with no events the list is empty,
        // giving "event_id IN ()".
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int i = 0; i < matchedEvents.size(); i++) {
            query.append(((f5.h_2) matchedEvents.get(i)).b());
            if (i < matchedEvents.size() - 1) {
                query.append(',');
            }
        }
        query.append(')');
        Cursor attrCursor = db.query("event_metadata",
                new String[]{"event_id", "name", "value"},
                query.toString(), null, null, null, null);
        f5.o_2.i(attrCursor, new f5.n(attributeMap));
        ListIterator<f5.h_2> it = matchedEvents.listIterator();
        while (it.hasNext()) {
            f5.h_2 eventRecord = (f5.h_2) it.next();
            // Events without metadata keep their original record.
            if (!attributeMap.containsKey(eventRecord.b())) {
                continue;
            }
            a5.f_2.a_2 builder = eventRecord.a().i();
            Set<f5.o_2.b_2> metadata = (Set<f5.o_2.b_2>) attributeMap.get(eventRecord.b());
            for (Object entry : metadata) {
                f5.o_2.b_2 obj = (f5.o_2.b_2) entry;
                builder.b(obj.a, obj.b);
            }
            // The rebuilt record replaces the old one in place through the iterator, so the order
            // is kept.
            it.set(new f5.b_2(eventRecord.b(), eventRecord.c(), builder.c()));
        }
        return matchedEvents;
    }

    @Override
    public final void b(Object response) {
        Settings screen = (Settings) store;
        String body = (String) response;
        int f = Settings.defaultFlags;
        try {
            // userList is cleared first, so a parse error leaves it empty or partial. Only the
            // phone is kept, but every key is read and a missing one aborts the loop.
            screen.userList.clear();
            JSONObject root = new JSONObject(body);
            JSONArray arr = new JSONArray(root.getString("data"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject ccc = arr.getJSONObject(i);
                String id = ccc.getString("id");
                String name = ccc.getString("name");
                String phNum = ccc.getString("phone");
                String status = ccc.getString("status");
                String blockTime = ccc.getString("blocked_time");
                String updTime = ccc.getString("last_update");
                screen.userList.add(new BlockedContact(phNum));
            }
        } catch (Exception | Error e) {
            String err = e.toString();
        }
    }
}
