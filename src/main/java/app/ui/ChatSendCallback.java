/*
 * Success handler for a chat send request.
 */
package app.ui;

import push.ApiPublisher;

import com.android.volley.Response;

import java.util.Random;

public final class ChatSendCallback implements Response.Listener<String> {
    public final Object request;
    public final Object sendTask;
    public final Object result;

    /**
     * first is the ChatFragment and second is the sender's name, as onResponse casts them.
     */
    public ChatSendCallback( Object first, Object second, Object third) {

        this.sendTask = first;
        this.request = second;
        this.result = third;
    }


    @Override
    public final void onResponse(String o) {
        ChatFragment chatFragment = (ChatFragment) this.sendTask;
        String chatName = (String) this.request;

        int defaultIndex  = ChatFragment.DEFAULT_INDEX;

        // On success the button is re-enabled and a random value from 0 to 98 is written to the
        // chats node, so attached ChatRefreshListeners reload. A push is then published and the
        // input cleared. If any step throws, only the button is re-enabled and the typed text
        // stays.
        try {

            chatFragment.sendButton.setEnabled(true);
            int no = new Random().nextInt(99);
            chatFragment.chatTable.setValue(no);
         ApiPublisher.publish(chatFragment.adConfigStore.getApi(), "Lebanon Dollar Chats", "Message from " + chatName, chatFragment.chatSenderName, chatFragment.chatPackageName, "2", "", "");
            chatFragment.messageInput.setText("");
        } catch (Exception | Error e) {
            chatFragment.sendButton.setEnabled(true);
            e.toString();
        }
    }

}
