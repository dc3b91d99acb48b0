/*
 * A Volley string request that sends a phone number and a description as form parameters.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class PhoneDescriptionRequest extends StringRequest {
    public final String phone;
    public final String description;

    public PhoneDescriptionRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone, String description) {
        // Method -1 is Volley's deprecated GET-or-POST. Because getParams returns a non-empty map,
        // a body is built and the request goes out as a POST.
        super(-1, url, listener, errorListener);
        this.phone = phone;
        this.description = description;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("description", description);
        return params;
    }
}
