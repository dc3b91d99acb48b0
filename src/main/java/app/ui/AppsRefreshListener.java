/*
 * On a swipe, refreshes the fragment's ResponseCache and then reloads through loadApps, which
 * queues a new request whose reply replaces the list.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AppsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AppsFragment fragment;

    public AppsRefreshListener(AppsFragment appsFragment) {
        this.fragment = appsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        AppsFragment fragment = this.fragment;
        fragment.database.refresh();
        fragment.loadApps(fragment.getActivity());
    }
}
