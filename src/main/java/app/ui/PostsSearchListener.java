package app.ui;

import androidx.appcompat.widget.SearchView;

public final class PostsSearchListener implements SearchView.m_2 {
    public final RtArabFragment.FetchPostsTask task;

    public PostsSearchListener(RtArabFragment.FetchPostsTask fetchPostsTask) {
        this.task = fetchPostsTask;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final void a(String str) {
        // The adapter is read through the task's fragment when the query arrives, so it filters
        // whichever adapter is current at that moment.
        this.task.fragment.adapter.filter.filter(str);
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final void b() {
    }
}
