package app.callbacks;

import requests.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ReportRequest extends ApiRequest {
    public final String reported;
    public final String reporter;
    public final String description;

    public ReportRequest(String url, network.ApiRequest.SuccessListener response, network.ApiRequest.ErrorListener error, String reporter, String reported, String description) {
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
