/*
 * Filters the currency list as the search text changes by handing each query to the adapter's
 * filter. Both methods return false, so the search view keeps its default handling, and submitting
 * adds nothing.
 */
package app.callbacks;

import androidx.appcompat.widget.SearchView;

import app.adapters.CurrencyAdapter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final CurrencyAdapter adapter;

    @Override
    public boolean onQueryTextChange(String query) {
        adapter.filter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public SearchQueryListener(CurrencyAdapter adapter) {
        this.adapter = adapter;
    }
}
