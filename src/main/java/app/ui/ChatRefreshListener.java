package app.ui;

public final class ChatRefreshListener implements k9.m_2 {
    public final ChatFragment chatFragment;

    public ChatRefreshListener(ChatFragment ownerFragment) {
        this.chatFragment = ownerFragment;
    }


    @Override
    public final void b() {

    }

    /**
     * Reloads chats from the backend when the node signals, but only while the fragment has a
     * context.
     */
    @Override
    public final void a() {
        if(this.chatFragment.l() != null){
            chatFragment.loadChats(chatFragment.l());

        }

    }
}
