package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Volley requests, as the app sends them, reach each kind of endpoint of stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerTest extends WithServer {
    static final String BACKEND = "https://backend.example/dollar/";

    /** The answer (a String) or the VolleyError, once a listener has fired on the main looper. */
    static Object send(int method, String url, Map<String, String> params) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        queue.add(new StringRequest(method, url, result::set, result::set) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
        for (long end = System.currentTimeMillis() + 20_000; result.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        queue.stop();
        assertNotNull("no answer from " + url, result.get());
        return result.get();
    }

    static JSONArray rows(String url) throws Exception {
        return new JSONArray(new JSONObject((String) send(Request.Method.GET, url, null)).getString("data"));
    }

    static int status(Object error) {
        return ((VolleyError) error).networkResponse.statusCode;
    }

    @Test
    public void selectsRowsOfATableAndWhereAPhoneMatches() throws Exception {
        JSONObject dollar = rows("https://rates-server.example/dollar/select_from_table.php?key=1&table=dollar").getJSONObject(0);
        assertEquals("89,500", dollar.getString("buy"));
        assertEquals("15,000", dollar.getString("official"));
        // the phone goes into the query URL-encoded, as UserNotification sends it
        JSONArray messages = rows("https://rates-server.example/dollar/select_user_messages_where.php?key=1&id=%2B96170111222");
        assertEquals(2, messages.length());
        assertEquals("+96170111222", messages.getJSONObject(1).getString("phone"));
    }

    @Test
    public void insertAddsARowThatALaterSelectShows() throws Exception {
        long before = System.currentTimeMillis();
        int count = rows(BACKEND + "select_from_table.php?key=1&table=chats").length();
        String text = "أبيع 300$ على 89,600 - Beirut";
        assertEquals("Message sent", send(Request.Method.DEPRECATED_GET_OR_POST, BACKEND + "insert_chat.php?key=1",
                Map.of("phone", "+96171333444", "description", text)));
        JSONArray chats = rows(BACKEND + "select_from_table.php?key=1&table=chats");
        assertEquals(count + 1, chats.length());
        JSONObject row = chats.getJSONObject(count);
        assertEquals(text, row.getString("description"));
        assertEquals("+96171333444", row.getString("phone"));
        assertEquals(String.valueOf(count + 1), row.getString("id"));
        assertTrue(Long.parseLong(row.getString("last_update")) >= before);
    }

    @Test
    public void deleteRemovesTheRowOnce() throws Exception {
        Map<String, String> offer = Map.of("id", "2", "table", "market");
        assertEquals("Deleted successfully", send(Request.Method.DEPRECATED_GET_OR_POST, BACKEND + "delete_from_table.php?key=1", offer));
        JSONArray market = rows(BACKEND + "select_from_table.php?key=1&table=market");
        for (int i = 0; i < market.length(); i++) assertNotEquals("2", market.getJSONObject(i).getString("id"));
        assertEquals(404, status(send(Request.Method.DEPRECATED_GET_OR_POST, BACKEND + "delete_from_table.php?key=1", offer)));
    }

    @Test
    public void aMissingOrWrongKeyIsRefused() throws Exception {
        assertEquals(401, status(send(Request.Method.GET, "https://api.example/dollar/select_from_table.php?key=2&table=apps", null)));
        assertEquals(401, status(send(Request.Method.GET, "https://api.example/dollar/select_from_table.php?table=apps", null)));
    }

    @Test
    public void wordpressPostsFollowNumberPageAndCategory() throws Exception {
        String posts = "https://public-api.wordpress.com/rest/v1.1/sites/rtarab.com/posts?number=1&category=sport";
        JSONObject first = new JSONObject((String) send(Request.Method.GET, posts, null));
        assertEquals(2, first.getInt("found"));
        JSONObject post = first.getJSONArray("posts").getJSONObject(0);
        assertEquals("2025-03-04T19:45:00+0000", post.getString("date"));
        assertTrue(post.getString("categories").contains("\"slug\":\"sport\""));
        JSONObject second = new JSONObject((String) send(Request.Method.GET, posts + "&page=2", null));
        assertEquals("2025-03-04T11:20:00+0000", second.getJSONArray("posts").getJSONObject(0).getString("date"));
    }
}
