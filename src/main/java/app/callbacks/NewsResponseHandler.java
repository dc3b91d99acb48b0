/*
 * Serves three roles: as a refresh listener it treats owner as Currencies and fetches rates again,
 * as a Volley listener it treats owner as AllNewsFragment2 and fills its news list, and as a tab
 * strategy it titles the news tabs. The news path reads only the first day in the response, builds
 * NewsItem rows with full picture URLs and shows them in server order. Success and failure both
 * stop the progress indicator and the refresh spinner.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.adapters.NewsAdapter;
import app.ui.AllNewsFragment2;
import app.ui.NewsSearchListener;

import com.welmera.dollarlebanon.Currencies;
import com.welmera.dollarlebanon.R;

import app.models.NewsItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsResponseHandler implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<String>, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Cast separately in each callback, so each instance serves only the roles its owner's type
     * fits.
     */
    public final Object owner;

    public NewsResponseHandler(Object newsPager) {
        this.owner = newsPager;
    }

    @Override
    public final void onRefresh() {
        final Currencies c = (Currencies) owner;
        // The queue is started before the fetch so that the new request gets dispatched.
        c.requestQueue.start();
        c.fetchCurrencies(c);
    }

    @Override
    public final void onResponse(String obj) {
        String response = (String) obj;
        final AllNewsFragment2 f = (AllNewsFragment2) owner;
        try {
            // A new list object is made rather than clearing the old one, which is why a failed
            // parse leaves the earlier adapter's data intact.
            f.newsItems = new ArrayList<>();
            f.newsLayoutManager = new LinearLayoutManager(f.getActivity());
            f.newsRecycler.setLayoutManager(f.newsLayoutManager);
            // empty day entries are dropped before parsing
            JSONArray jsonArrayOfDays = new JSONArray(response.replace("[],", ""));
            // only the first day is read
            for (int i = 0; i < 1; i++) {
                // An empty top-level array makes this throw, and the catch handles it; for example
                // "[[],{...}]" becomes "[{...}]" after the replace.
                JSONObject news = jsonArrayOfDays.getJSONObject(i);

                String newsString = news.getString("news");
                // A day whose news is the literal text "[]" adds nothing, which leaves the list
                // empty and the recycler hidden.
                if (!newsString.equals("[]")) {
                    JSONArray jsonArrayOfNews = new JSONArray(newsString);
                    for (int j = 0; j < jsonArrayOfNews.length(); j++) {

                        JSONObject singleNew = jsonArrayOfNews.getJSONObject(j);
                        String id = singleNew.getString("id");

                        String title = singleNew.getString("title");
                        String body = singleNew.getString("body");
                        String date = singleNew.getString("timestamp");
                        // The stored picture is a file name, joined to a fixed image path to form
                        // the full URL.
                        String picture = "https://files.elnashra.com/elnashra/imagine/pictures_730_400/" + singleNew.getString("picture");

                        NewsItem item = new NewsItem(title, date, "", body, "", picture, id);

                        f.newsItems.add(item);
                    }
                }

            }
            if (f.newsItems != null) {
                // Reversing and then laying out in reverse cancel out: parsed [A, B, C] becomes
                // [C, B, A], and with index 0 at the bottom the screen reads A, B, C from the top.
                Collections.reverse(f.newsItems);
                f.newsLayoutManager = new LinearLayoutManager(f.getActivity());
                f.newsAdapter = new NewsAdapter(f.getActivity(), f.newsItems);
                f.newsLayoutManager.setReverseLayout(true);
                f.newsLayoutManager.setStackFromEnd(true);
                f.newsRecycler.setLayoutManager(f.newsLayoutManager);
                f.newsRecycler.setAdapter(f.newsAdapter);
                if (f.newsItems.size() == 0) f.newsRecycler.setVisibility(View.GONE);
                else f.newsRecycler.setVisibility(View.VISIBLE);
            }
            // This is reached only when parsing succeeds; on an exception the progress indicator
            // and the refresh spinner are stopped in the catch below.
            f.progressIndicator.setVisibility(View.GONE);
            f.swipeLayout.setRefreshing(false);
            // Search is attached only after a successful parse, so it works on the new list.
            f.searchView.setOnQueryTextListener(new NewsSearchListener(f));
        } catch (Exception | Error err) {
            err.printStackTrace();
            // The shown list stays; the loading stops and the user is told.
            f.progressIndicator.setVisibility(View.GONE);
            f.swipeLayout.setRefreshing(false);
            // The toast needs an attached activity; a detached fragment skips it.
            if (f.getActivity() != null) Toast.makeText(f.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Titles the news tabs, one per page of MainPagerAdapter in its order: the app's news,
     * elnashra, RT Arabic and the corona figures.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Valid positions are 0 to 3; any other throws ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.tab_news, R.string.tab_nashra, R.string.tab_rt, R.string.tab_corona};
        tab.setText(titles[position]);
    }
}
