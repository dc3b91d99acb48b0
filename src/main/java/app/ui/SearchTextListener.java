/*
 * Live search for NewsListFragment: each text change passes the query to the adapter's filter,
 * which runs asynchronously. Returning false in both callbacks keeps the SearchView's default
 * handling, and newsAdapter must be set before typing starts.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public final class SearchTextListener implements SearchView.OnQueryTextListener {

    public final NewsListFragment fragment;

    public SearchTextListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String submitted) {
        return false;

    }

    @Override
    public final boolean onQueryTextChange(String query) {
        fragment.newsAdapter.filter.filter(query);
        return false;
    }
}
