package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.AllNewsFragment2;
import app.ui.CoronaFragment;
import app.ui.NewsListFragment;
import app.ui.RtArabFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(androidx.fragment.app.FragmentActivity host) {
        super(host);
    }

    @Override
    public final int getItemCount() {
        // The pager always has four pages, whatever data the app holds.
        return 4;
    }

    /**
     * The news tabs in order: the app's own news, the Elnashra feed, RT Arabic and the Covid-19
     * figures.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new NewsListFragment();
            case 1:
                return new AllNewsFragment2();
            case 2:
                return new RtArabFragment();
            default:
                return new CoronaFragment();
        }
    }
}
