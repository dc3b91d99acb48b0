package app.callbacks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Request that sends the phone number and name as parameters
public final class SignupRequest extends j3.i_2 {
    public final String phoneNumber;
    public final String displayName;

    /**
     * Passes request code 1, the URL and both listeners to the superclass.
     */
    public SignupRequest(String url, i3.q_2.b_2 listener, i3.q_2.a_2 errorListener, String phone, String name) {
        super(1, url, listener, errorListener);
        this.phoneNumber = phone;
        this.displayName = name;
    }

    /**
     * Sends the values under the keys "phone" and "name" exactly as given to the constructor.
     */
    @Override
    public final Map<String, String> l() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("name", displayName);
        return params;
    }

    /**
     * Returns an immutable empty map.
     */
    @Override
    public final Map<String, String> i() {
        return Collections.emptyMap();
    }
}
