/*
 * Parses the rates reply for the Translate screen and copies it into the screen's rate fields and
 * title views. The reply is a JSON object whose "data" member holds an array. Each element
 * supplies "buy", "sell", "sayrafa" and "official" values. Any parse or lookup failure shows the
 * error toast.
 */
package app.callbacks;

import android.app.Activity;

import com.welmera.dollarlebanon.Translate;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TranslateResponseCallback implements Response.Listener<String> {
    private final Translate translate;

    @Override
    public void onResponse(String object) {
        final Translate translate = this.translate;
        String response = (String) object;
        final int initialValue = Translate.initialValue;
        Objects.requireNonNull(translate);
        try {
            JSONObject jsonData = new JSONObject(response);
            // getString gives the member's text and it is parsed again, so this works whether
            // "data" holds an array or the array's text.
            JSONArray jsonArray = new JSONArray(jsonData.getString("data"));
            String blackRateTitle, offRateTitle;
            // Each element overwrites the same fields, so with several elements only the last
            // one's values remain; an empty array changes nothing.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject oneObject = jsonArray.getJSONObject(i);
                translate.blackRateBackup = oneObject.getString("buy");
                translate.sarrafRateBackup = oneObject.getString("sell");
                translate.offRate = oneObject.getString("sayrafa");
                translate.offRateBackup = oneObject.getString("official");
                blackRateTitle = translate.blackRate = translate.blackRateBackup;
                translate.sarrafRate = translate.sarrafRateBackup;
                offRateTitle = translate.offRate;
                translate.blackTitle.setText(blackRateTitle);
                // lastInput is what ToolbarClickListener restores when the edited rate title is
                // left blank or "0".
                translate.lastInput = translate.blackRateBackup;
                // sarrafTitle shows the "sayrafa" value and offTitle the "official" value, while
                // sarrafRate holds "sell".
                translate.sarrafTitle.setText(offRateTitle);
                translate.offTitle.setText(translate.offRateBackup);
            }
        } catch (Exception | Error e) {
            // A parse error is shown, and fields set before the failure stay set.
            e.toString();
            android.widget.Toast.makeText(translate, com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public TranslateResponseCallback(Translate translate, Activity activity) {
        this.translate = translate;
    }
}
