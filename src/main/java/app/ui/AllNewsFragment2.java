/*
 * Shows a news feed screen. onCreateView inflates the list layout, hands pull-to-refresh to
 * NewsRefreshListener, stamps today's day and month into dateText and starts the first load.
 * loadNews fetches one JSON feed with a cached GET, passes the body to NewsResponseHandler and
 * sends failures to ErrorLogger.INSTANCE. This class itself assigns no value to newsItems,
 * newsAdapter or newsLayoutManager.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.NewsAdapter;
import app.ads.ResponseCache;
import app.callbacks.NewsResponseHandler;
import app.models.NewsItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.welmera.dollarlebanon.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AllNewsFragment2 extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public LinearLayoutManager newsLayoutManager;
    public RecyclerView newsRecycler;
    public CircularProgressIndicator progressIndicator;
    public ArrayList<NewsItem> newsItems;
    public ResponseCache dbHelper;
    public String dateText;
    public Calendar calendar;
    public NewsAdapter newsAdapter;
    public SearchView searchView;
    public SwipeRefreshLayout swipeLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_news, container, false);


        // ResponseCache needs a context, so dbHelper stays null when getActivity() returns null.
        if (getActivity() != null){
            dbHelper = new ResponseCache(getActivity());
        }

            // These lookups and the loadNews call run whether or not an activity was available;
            // loadNews checks again and does nothing without one.
            newsRecycler = root.findViewById(R.id.recyclerView);
            progressIndicator = root.findViewById(R.id.progress_circular);
            swipeLayout = root.findViewById(R.id.swipe_layout);

            searchView =  root.findViewById(R.id.search_view);
           swipeLayout.setOnRefreshListener(new NewsRefreshListener(this));
            calendar = Calendar.getInstance();
            // Locale.US keeps the digits ASCII. For 5 March this yields "05/03", with no year.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM", Locale.US);
            dateText = sdf.format(calendar.getTime());
            loadNews();

        return root;
    }

    public final void loadNews(){
        Context ctx = getActivity();
        if (ctx != null){
            String URL = "https://www.elnashra.com/app/v2.0/json/newsfeed7.json";
            // Method 0 is Volley's GET, and NewsResponseHandler receives this fragment.
            Request<String> request = new StringRequest(0, URL, new NewsResponseHandler(this), ErrorLogger.INSTANCE);
            // Lets Volley answer from its cache while the cached entry is still valid.
            request.setShouldCache(true);
            // Each call builds a new RequestQueue from the activity, so successive loads do not
            // share a queue.
            Volley.newRequestQueue(getActivity()).add(request);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public final void onResume() {
        super.onResume();

    }

}
