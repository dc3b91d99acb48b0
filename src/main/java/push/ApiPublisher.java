package push;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a push message to every phone subscribed to a topic, through the FCM HTTP endpoint, with
 * the server key (the "api" setting) as authorization. The notification carries the title and the
 * body; the data carries the screen to open and the launch extras SplashScreen reads (extra1 is
 * the tab, extra2 the action).
 */
public final class ApiPublisher {
    public static final String SEND_URL = "https://fcm.googleapis.com/fcm/send";

    private ApiPublisher() {
    }

    /**
     * Builds the message at once and posts it on a background thread, so the caller never waits
     * for the network. Any reply or failure is only logged.
     */
    public static void publish(String key, String title, String body, String topic, String clickAction, String extra1, String extra2, String extra3) {
        final String message;
        try {
            JSONObject notification = new JSONObject();
            notification.put("title", title);
            notification.put("body", body);
            JSONObject data = new JSONObject();
            data.put("click_action", clickAction);
            data.put("extra1", extra1);
            data.put("extra2", extra2);
            data.put("extra3", extra3);
            JSONObject root = new JSONObject();
            root.put("to", "/topics/" + topic);
            root.put("notification", notification);
            root.put("data", data);
            message = root.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        new Thread(() -> send(key, message)).start();
    }

    private static void send(String key, String message) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(SEND_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", "key=" + key);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message.getBytes(StandardCharsets.UTF_8));
            }
            // The reply ({"message_id": n}) is read so the request completes; its content is
            // not used.
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
