/*
 * Shows a list of news rows read from the app's backend table. onCreateView inflates the list
 * layout, hands pull-to-refresh to ReloadListener, creates the config store and request queue,
 * applies the saved app language and then calls loadNews. loadNews resets newsItems and sends a
 * cached GET whose body goes to JsonResponseListener, with errors sent to ErrorLogListener.
 * newsStore and contactRequestQueue exist only when an activity was available, so loadNews needs
 * them set first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.NewsAdapter2;
import app.ads.AdConfigStore;
import app.ads.ResponseCache;
import app.callbacks.ErrorLogListener;
import app.callbacks.JsonResponseListener;
import app.callbacks.ReloadListener;
import app.models.NewsItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.welmera.dollarlebanon.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Locale;

public class NewsListFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public LinearLayoutManager newsLayoutManager;
    public RecyclerView newsRecycler;
    public CircularProgressIndicator progressIndicator;
    public ArrayList<NewsItem> newsItems;
    public ResponseCache dbHelper;
    public NewsAdapter2 newsAdapter;
    public SearchView searchView;
    public SwipeRefreshLayout swipeLayout;
    public AdConfigStore newsStore;
    public RequestQueue contactRequestQueue;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_all_news, container, false);


            newsRecycler = root.findViewById(R.id.recyclerView);
            if (getActivity() != null){
                dbHelper = new ResponseCache(getActivity());
            }
            progressIndicator = root.findViewById(R.id.progress_circular);
          swipeLayout = root.findViewById(R.id.swipe_layout);

           searchView =  root.findViewById(R.id.search_view);
          swipeLayout.setOnRefreshListener(new ReloadListener(this));
            if (getActivity() != null){
                newsStore = new AdConfigStore(getActivity());
                contactRequestQueue = Volley.newRequestQueue(getActivity());
                String currentLan;
                Context context = getActivity();
                SharedPreferences prefs = context.getSharedPreferences(
                        "lan", Context.MODE_PRIVATE);
                // The language defaults to "en". The code becomes the process default locale and
                // the activity resources' locale, so strings loaded later use it.
                String defaultVal = "en";
                currentLan = prefs.getString("applan", defaultVal);
                Locale locale;
                locale = new Locale(currentLan);
                Locale.setDefault(locale);
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = locale;
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration,
                        resources.getDisplayMetrics());
                // Saving the value back stores "en" when no language had been set before.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("applan", currentLan);
                editor.apply();

            }



            // The first load runs on each view creation. It is skipped without an activity,
            // because newsStore and the queue would then be null.
            if (getActivity() != null){
                loadNews(getActivity());
            }


        return root;
    }

    public final void loadNews(Activity a){
        // Replaced with a new empty list on every call.
        newsItems = new ArrayList<>();
        String link = "https://backend.example/dollar/";
                // The app version from newsStore is sent as the key parameter, and table=news
                // names the table to read.
                String URL = link+"select_from_table.php?key="+newsStore.getAppVersion()+"&table=news";
                // Method 0 is Volley's GET, and JsonResponseListener receives this fragment and
                // the activity.
                Request<String> request = new StringRequest(0, URL, new JsonResponseListener(this, a, 1), new ErrorLogListener(a, 1));
                request.setShouldCache(true);
                // The same queue from onCreateView serves every call.
                contactRequestQueue.add(request);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
