/*
 * Pull-to-refresh for ChatFragment: it calls refresh() on the fragment's settings cache, then
 * reloads chats through loadChats with the current activity, which is null once the fragment is
 * detached.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NewsRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final ChatFragment fragment;

    public NewsRefreshListener2(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.settings.refresh();
        fragment.loadChats(fragment.getActivity());

    }
}
