/*
 * Links realtime database changes to an HTTP reload: each onDataChange calls loadChats on the
 * fragment while it is attached to an activity, and cancellation is ignored.
 */
package app.ui;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class ChatRefreshListener implements ValueEventListener {
    public final ChatFragment chatFragment;

    public ChatRefreshListener(ChatFragment ownerFragment) {
        this.chatFragment = ownerFragment;
    }


    @Override
    public final void onCancelled(DatabaseError error) {

    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // Skipped when detached, because loadChats is given the activity.
        if(this.chatFragment.getActivity() != null){
            chatFragment.loadChats(chatFragment.getActivity());

        }

    }
}
