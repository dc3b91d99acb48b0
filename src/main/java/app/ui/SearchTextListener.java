package app.ui;

import androidx.appcompat.widget.SearchView;

public final class SearchTextListener implements SearchView.m_2 {

    public final NewsListFragment fragment;

    public SearchTextListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b() {

    }

    /**
     * Hands the query to the adapter's filter, so newsAdapter must already be set before the first
     * query arrives.
     */
    @Override
    public final void a(String query) {
        fragment.newsAdapter.filter.filter(query);
    }
}
