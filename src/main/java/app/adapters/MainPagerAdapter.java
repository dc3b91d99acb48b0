package app.adapters;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(androidx.fragment.app.p host) {
        super(host);
    }

    @Override
    public final int getItemCount() {
        // The pager always has four pages, whatever data the app holds.
        return 4;
    }
}
