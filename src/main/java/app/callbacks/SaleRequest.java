/*
 * A Volley string request that sends a sale offer's six values as request parameters under fixed
 * keys and passes the reply to the given listeners.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class SaleRequest extends StringRequest {
    private final String onPrice;
    private final String note;
    private final String phone;
    private final String amount;
    private final String type;
    private final String region;

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call from the values fixed in the constructor.
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("on_price", onPrice);
        params.put("type", type);
        params.put("region", region);
        params.put("note", note);
        params.put("phone", phone);
        return params;
    }

    public SaleRequest(
            String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
            String amount, String onPrice, String type, String region, String note,
            String phone) {
        // Method -1 is Volley's DEPRECATED_GET_OR_POST. It sends a POST whenever the params
        // produce a body, which these six entries always do.
        super(-1, url, listener, errorListener);
        this.amount = amount;
        this.onPrice = onPrice;
        this.type = type;
        this.region = region;
        this.note = note;
        this.phone = phone;
    }
}
