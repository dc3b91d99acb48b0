package app.callbacks;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a phone and a description to the given url; both are sent as the request parameters
 * built in l().
 */
public final class ContactRequest extends j3.i_2 {
    public final String phone;
    public final String description;

    public ContactRequest(String url, i3.q_2.b_2 successListener, i3.q_2.a_2 errorListener, String phone, String description) {
        super(-1, url, successListener, errorListener);
        this.phone = phone;
        this.description = description;
    }

    // Request parameters.
    @Override
    public final Map<String, String> l() {
        // Built anew on each call. A null phone or description is stored as given.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("description", description);
        return params;
    }
}
