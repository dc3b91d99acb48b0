package app.callbacks;

import androidx.appcompat.widget.SearchView;

import app.adapters.CurrencyAdapter;

/**
 * Every query passed to a goes to the adapter's filter. b does nothing.
 */
public final class SearchQueryListener implements SearchView.m_2 {
    private final CurrencyAdapter adapter;

    @Override
    public void a(String query) {
        adapter.filter.filter(query);
    }

    @Override
    public void b() {
    }

    public SearchQueryListener(CurrencyAdapter adapter) {
        this.adapter = adapter;
    }
}
