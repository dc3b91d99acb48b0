/*
 * Mirrors a switch into the "dollar" preference and the prices topic subscription. Checking stores
 * "yes" and subscribes the activity to its prices topic. Unchecking stores "no" and unsubscribes.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.welmera.dollarlebanon.MainActivity;

import java.util.Objects;

public final class DollarToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;
    private final SharedPreferences.Editor editor;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        final MainActivity activity = this.activity;
        final SharedPreferences.Editor editor = this.editor;
        final int defaultTab = MainActivity.DEFAULT_TAB;
        Objects.requireNonNull(activity);
        // Both branches fall through to apply(), so the stored flag always matches the last switch
        // state; the write is asynchronous.
        if (b) {
            editor.putString("dollar", "yes");
            activity.subscribeTopic(activity.pricesTopic);
        } else {
            editor.putString("dollar", "no");
            activity.unsubscribeTopic(activity.pricesTopic);
        }
        editor.apply();
    }

    public DollarToggleListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
}
