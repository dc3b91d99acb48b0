/*
 * Keeps the "market" preference in step with a switch, storing "yes" or "no", and subscribes the
 * activity to its market topic or unsubscribes it. It works the same way as the economy listener,
 * using a different key and topic.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.welmera.dollarlebanon.MainActivity;

import java.util.Objects;

public final class MarketSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;

    public MarketSwitchListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity mainActivity = activity;
        SharedPreferences.Editor editor = this.editor;
        int i = MainActivity.DEFAULT_TAB;
        // A null activity throws here before the editor is touched.
        Objects.requireNonNull(mainActivity);
        if (isChecked) {
            editor.putString("market", "yes");
            mainActivity.subscribeTopic(mainActivity.marketTopic);
        } else {
            editor.putString("market", "no");
            mainActivity.unsubscribeTopic(mainActivity.marketTopic);
        }
        // apply() saves in the background. The put above takes effect only through this call.
        editor.apply();
    }
}
