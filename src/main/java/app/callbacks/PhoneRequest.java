/*
 * A Volley string request that posts a phone number and a name as form parameters.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PhoneRequest extends StringRequest {
    public final String phone;
    public final String name;


    public PhoneRequest(String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener, String phone,
                        String name) {
        // Method 1 is POST in Volley's Request.Method, so getParams supplies the body.
        super(1, url, listener, errorListener);
        this.phone = phone;
        this.name = name;
    }

    @Override
    public final Map<String, String> getParams() {
        // A new map is built on each call from the two fields set in the constructor.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("name", name);
        return params;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // No extra headers are sent.
        return Collections.emptyMap();
    }
}
