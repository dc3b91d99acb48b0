/*
 * Volley string request that sends a report as three form parameters taken from the constructor:
 * who reports, who is reported and a description.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest extends StringRequest {
    public final String reported;
    public final String reporter;
    public final String description;

    public ReportRequest(String url, Response.Listener<String> response, Response.ErrorListener error, String reporter, String reported, String description) {
        // Method -1 is Volley's deprecated get-or-post mode, which sends a POST because getParams
        // returns a body.
        super(-1, url, response, error);
        this.reporter = reporter;
        this.reported = reported;
        this.description = description;
    }

    @Override
    public final Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();

        map.put("reporter", reporter);
        map.put("reported", reported);
        map.put("description", description);
        return map;
    }
}
