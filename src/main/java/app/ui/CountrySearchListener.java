/*
 * Passes each edit in a search box to the filter of the CoronaFragment adapter, so the list
 * narrows as the user types. Both callbacks return false, which leaves SearchView's default
 * handling in place.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public final class CountrySearchListener implements SearchView.OnQueryTextListener {
    public final CoronaFragment fragment;

    public CountrySearchListener(CoronaFragment allNewsFragment) {
        this.fragment = allNewsFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final boolean onQueryTextChange(String str) {
        this.fragment.adapter.filter.filter(str);
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.m_2
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
