/*
 * Loads the user's notification list. The activity's messages are cleared, each object in the
 * response's "data" array becomes a NotificationItem built from its id, phone, description and
 * last_update, and a new NotificationAdapter and layout manager are attached to the message view.
 * On failure, the existing adapter, if there is one, is told to redraw, and an error toast shows.
 */
package app.callbacks;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import app.adapters.NotificationAdapter;

import com.welmera.dollarlebanon.UserNotification;

import app.models.NotificationItem;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationListResponseListener implements Response.Listener<String> {
    public final UserNotification activity;

    /**
     * The second argument is not stored.
     */
    public NotificationListResponseListener(UserNotification activity, final Activity a) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String responseObj) {
        UserNotification act = activity;
        String response = (String) responseObj;
        int defaultFlags = UserNotification.initialValue;
        Objects.requireNonNull(act);
        try {
            // Clearing before parsing drops stale rows, so a failed parse leaves only the rows
            // read before the error.
            act.messages.clear();
            JSONObject jObject = new JSONObject(response);
            JSONArray jsonArray = new JSONArray(jObject.getString("data"));
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject temp = jsonArray.getJSONObject(i);
                String id = temp.getString("id");
                String phone = temp.getString("phone");
                String description = temp.getString("description");
                String lastUpdate = temp.getString("last_update");
                act.messages.add(new NotificationItem(id, phone, description, lastUpdate));
                i++;
            }
            // The adapter is built only after the whole array has parsed, so on failure
            // messageAdapter is still the one from an earlier load, or null.
            act.messageAdapter = new NotificationAdapter(act, act.messages);
            LinearLayoutManager layoutManager = new LinearLayoutManager(act);
            act.messageView.setLayoutManager(layoutManager);
            act.messageView.setAdapter(act.messageAdapter);
        } catch (Exception | Error e) {
            e.toString();
            // The list shows the rows read so far and the user is told.
            if (act.messageAdapter != null) act.messageAdapter.notifyDataSetChanged();
            android.widget.Toast.makeText(act, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
