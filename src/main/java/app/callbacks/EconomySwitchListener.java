/*
 * Keeps the "economy" preference in step with a switch, storing "yes" or "no", and subscribes the
 * activity to its news topic or unsubscribes it.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.welmera.dollarlebanon.MainActivity;

import java.util.Objects;

public final class EconomySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final SharedPreferences.Editor editor;

    public EconomySwitchListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity m = activity;
        SharedPreferences.Editor editor = this.editor;
        int i = MainActivity.DEFAULT_TAB;
        // This throws before any preference is written if the listener was built with a null
        // activity.
        Objects.requireNonNull(m);
        if (isChecked) {
            editor.putString("economy", "yes");
            m.subscribeTopic(m.newsTopic);
        } else {
            editor.putString("economy", "no");
            m.unsubscribeTopic(m.newsTopic);
        }
        // The write is queued with apply(), which saves in the background. The topic change above
        // has already been requested by the time it runs.
        editor.apply();
    }
}
