package app.callbacks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PhoneRequest extends j3.i_2 {
    public final String phone;
    public final String name;


    public PhoneRequest(String url, i3.q_2.b_2 listener,
                        i3.q_2.a_2 errorListener, String phone,
                        String name) {
        // Phone and name are kept so l() can return them as the request fields.
        super(1, url, listener, errorListener);
        this.phone = phone;
        this.name = name;
    }

    @Override
    public final Map<String, String> l() {
        // Both values go in as given, so a null phone or name is stored as null.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("name", name);
        return params;
    }

    @Override
    public final Map<String, String> i() {
        // Always returns an empty map, which cannot be modified.
        return Collections.emptyMap();
    }
}
