package app.ui;

import android.app.Activity;
import android.widget.Toast;

public final class ChatErrorListener implements i3.q_2.a_2 {
    public final ChatFragment chatFragment;
    public final Activity activity;

    public ChatErrorListener(ChatFragment ownerFragment, Activity context) {
        this.chatFragment = ownerFragment;
        this.activity = context;
    }


    /**
     * A failed request shows the error text and disables sending. ChatSendCallback re-enables the
     * button when a send succeeds.
     */
    @Override
    public final void d(i3.u_2 error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        chatFragment.sendButton.setEnabled(false);
    }
}
