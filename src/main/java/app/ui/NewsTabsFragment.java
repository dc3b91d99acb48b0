/*
 * Inflates the tab bar and the pager, gives the pager its page adapter and then links the two, so
 * selecting a tab or swiping a page keeps both in step.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.MainPagerAdapter;
import app.callbacks.NewsResponseHandler;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welmera.dollarlebanon.R;

/**
 * The news tab: a tab bar over a pager of MainPagerAdapter's four news pages. NewsResponseHandler
 * gives each tab its title.
 */
public class NewsTabsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_news_tabs, container, false);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        viewPager.setAdapter(new MainPagerAdapter(requireActivity()));
        // attach() has to come after setAdapter, because TabLayoutMediator reads the pager's
        // adapter to create one tab per page and fails when there is none.
        new TabLayoutMediator(tabLayout, viewPager, new NewsResponseHandler(this)).attach();
        return root;
    }
}
