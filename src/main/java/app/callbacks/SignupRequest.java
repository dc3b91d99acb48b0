/*
 * A Volley string request sent as POST (method 1) that carries the phone number and display name
 * as form parameters and adds no headers.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Request that sends the phone number and name as parameters
public final class SignupRequest extends StringRequest {
    public final String phoneNumber;
    public final String displayName;

    public SignupRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone, String name) {
        super(1, url, listener, errorListener);
        this.phoneNumber = phone;
        this.displayName = name;
    }

    @Override
    public final Map<String, String> getParams() {
        // A new map keyed "phone" and "name" is built on each call, and Volley form-encodes it
        // into the request body.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("name", displayName);
        return params;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
