package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ChatErrorListener implements Response.ErrorListener {
    public final ChatFragment chatFragment;
    public final Activity activity;

    public ChatErrorListener(ChatFragment ownerFragment, Activity context) {
        this.chatFragment = ownerFragment;
        this.activity = context;
    }


    /**
     * A failed request shows the error text and enables sending again. ChatSendCallback re-enables the
     * button when a send succeeds.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
        chatFragment.sendButton.setEnabled(true);
    }
}
