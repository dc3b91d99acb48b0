package callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Asks the server for the registered chat users (select_user.php); the key travels in the url,
 * so the request carries no parameters.
 */
public final class SelectUserRequest extends StringRequest {

    public SelectUserRequest(String url, Response.Listener<String> successListener, Response.ErrorListener errorListener) {
        super(Method.GET, url, successListener, errorListener);
    }
}
