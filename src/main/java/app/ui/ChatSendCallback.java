package app.ui;

import app.util.ApiPublisher;

import java.util.Random;

/**
 * One class serves two callbacks. The three constructor objects are cast differently depending on
 * which interface method runs.
 */
public final class ChatSendCallback implements i3.q_2.b_2, g5.b_2.a_2 {
    public final Object request;
    public final Object sendTask;
    public final Object result;

    public ChatSendCallback( Object first, Object second, Object third) {

        this.sendTask = first;
        this.request = second;
        this.result = third;
    }


    @Override
    public final void b(Object o) {
        // In b, sendTask holds the ChatFragment and request holds the sender's display name.
        ChatFragment chatFragment = (ChatFragment) this.sendTask;
        String chatName = (String) this.request;

        int defaultIndex  = ChatFragment.DEFAULT_INDEX;

        try {

            chatFragment.sendButton.setEnabled(true);
            // nextInt(99) yields a value from 0 to 98 inclusive.
            int no = new Random().nextInt(99);
            chatFragment.chatTable.d(no);
         ApiPublisher.sendNotification(chatFragment.adConfigStore.getApi(), "Lebanon Dollar Chats", "Message from " + chatName, chatFragment.chatSenderName, chatFragment.chatPackageName, "2", "", "");
            chatFragment.messageInput.setText("");
        } catch (Exception | Error e) {
            chatFragment.sendButton.setEnabled(true);
            e.toString();
        }
    }

    @Override
    public final Object a() {
        // In a, the same fields are cast to other types, so calling a on an instance built for b
        // throws ClassCastException.
        d5.b_2 sendTask = (d5.b_2) this.sendTask;
        a5.i_2 request = (a5.i_2) this.request;
        a5.f_2 result = (a5.f_2) this.result;

        sendTask.d.v(request, result);
        sendTask.a.a(request, 1);
        return null;
    }
}
