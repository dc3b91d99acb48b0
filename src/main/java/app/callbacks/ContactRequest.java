package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a phone and a description to the given url; both are sent as the request parameters
 * built in getParams().
 */
public final class ContactRequest extends StringRequest {
    public final String phone;
    public final String description;

    public ContactRequest(String url, Response.Listener<String> successListener, Response.ErrorListener errorListener, String phone, String description) {
        super(-1, url, successListener, errorListener);
        this.phone = phone;
        this.description = description;
    }

    // Request parameters.
    @Override
    public final Map<String, String> getParams() {
        // Built anew on each call. A null phone or description is stored as given.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("description", description);
        return params;
    }
}
