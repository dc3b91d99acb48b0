/*
 * Parses a user list response into the Settings screen: the list is emptied, each array item
 * becomes a ChatUser built from its phone, and any failure ends with an error toast.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.models.ChatUser;

import com.android.volley.Response;

import com.welmera.dollarlebanon.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the user list of the Settings screen, which it takes as store.
 */
public final class EventLoader implements Response.Listener<String> {
    public final Object store;
    public final Object request;


    public EventLoader(Object store, Object request) {
        this.store = store;
        this.request = request;
    }

    @Override
    public final void onResponse(String response) {
        Settings screen = (Settings) store;
        String body = (String) response;
        int f = Settings.defaultFlags;
        try {
            // Clearing happens first, so a failure partway through leaves only the users added
            // before it.
            screen.userList.clear();
            JSONObject root = new JSONObject(body);
            // The "data" field is read as text and parsed again, so it may hold an array or a
            // string that encodes one.
            JSONArray arr = new JSONArray(root.getString("data"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject ccc = arr.getJSONObject(i);
                // Each item needs all six keys, since getString throws on a missing one and that
                // ends the whole loop in the catch; only the phone is kept.
                String id = ccc.getString("id");
                String name = ccc.getString("name");
                String phNum = ccc.getString("phone");
                String status = ccc.getString("status");
                String blockTime = ccc.getString("blocked_time");
                String updTime = ccc.getString("last_update");
                screen.userList.add(new ChatUser(phNum));
            }
        } catch (Exception | Error e) {
            String err = e.toString();
            android.widget.Toast.makeText(screen, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
