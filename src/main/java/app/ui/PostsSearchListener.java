/*
 * Filters the RtArabFragment post list as the user types, reaching the adapter through the fetch
 * task's fragment field. FetchPostsTask registers it only after a successful load, when the
 * adapter exists. Both callbacks return false.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public final class PostsSearchListener implements SearchView.OnQueryTextListener {
    public final RtArabFragment.FetchPostsTask task;

    public PostsSearchListener(RtArabFragment.FetchPostsTask fetchPostsTask) {
        this.task = fetchPostsTask;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final boolean onQueryTextChange(String str) {
        this.task.fragment.adapter.filter.filter(str);
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
