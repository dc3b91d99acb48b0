package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that carries phone and description as parameters. The method code -1 is passed straight
 * to j3.i_2.
 */
public final class PhoneDescriptionRequest extends j3.i_2 {
    public final String phone;
    public final String description;

    public PhoneDescriptionRequest(String url, i3.q_2.b_2 listener, i3.q_2.a_2 errorListener, String phone, String description) {
        super(-1, url, listener, errorListener);
        this.phone = phone;
        this.description = description;
    }

    /**
     * Builds a new map on every call holding just these two entries, with null values stored as
     * given.
     */
    @Override
    public final Map<String, String> l() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("description", description);
        return params;
    }
}
