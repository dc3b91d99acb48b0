/*
 * Keeps the chat notification setting and the topic subscription in step with a switch. Checking
 * stores "yes" under "chat" and subscribes the activity to its chat topic. Unchecking stores "no"
 * and unsubscribes from that topic.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.welmera.dollarlebanon.MainActivity;

import java.util.Objects;

public final class ChatToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final SharedPreferences.Editor editor;
    private final MainActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        final MainActivity activity = this.activity;
        final SharedPreferences.Editor editor = this.editor;
        final int defaultTab = MainActivity.DEFAULT_TAB;
        Objects.requireNonNull(activity);
        // apply() runs after either branch, so the saved flag follows every flip; the write is
        // asynchronous and does not block the UI thread.
        if (b) {
            editor.putString("chat", "yes");
            activity.subscribeTopic(activity.chatTopic);
        } else {
            editor.putString("chat", "no");
            activity.unsubscribeTopic(activity.chatTopic);
        }
        editor.apply();
    }

    public ChatToggleListener(MainActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }
}
