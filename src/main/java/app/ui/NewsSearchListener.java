/*
 * Passes each edit in a search box to the filter of the AllNewsFragment2 news adapter, so the list
 * narrows as the user types. Both callbacks return false, which leaves SearchView's default
 * handling in place.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public final class NewsSearchListener implements SearchView.OnQueryTextListener {
    public final AllNewsFragment2 fragment;

    public NewsSearchListener(AllNewsFragment2 allNewsFragment2) {
        this.fragment = allNewsFragment2;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final boolean onQueryTextChange(String str) {
        this.fragment.newsAdapter.filter.filter(str);
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
