/*
 * Fetches a list of app rows from a remote endpoint and shows them in a swipe-to-refresh list.
 * onCreateView inflates the layout and builds the response cache, the config store and a Volley
 * queue. It then applies the saved language and calls loadApps. The request's listener,
 * AppsResponseListener, later fills `apps` and installs the adapter. A swipe goes through
 * AppsRefreshListener, which refreshes the cache and calls loadApps again. The fields are public
 * so those listener classes can reach the views and the list directly.
 */
package app.ui;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.AppsAdapter;
import app.ads.AdConfigStore;
import app.ads.ResponseCache;

import java.util.ArrayList;

public class AppsFragment extends androidx.fragment.app.Fragment {
    public AppsAdapter adapter;
    public AdConfigStore apiKeyStore;
    public ResponseCache database;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced by a new empty list on each loadApps call and filled by AppsResponseListener, which
     * builds the adapter over this same list.
     */
    public ArrayList<app.models.AppItem> apps;
    public LinearLayoutManager layoutManager;
    public com.android.volley.RequestQueue requestQueue;
    public com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    public AppsFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(com.welmera.dollarlebanon.R.layout.layout_apps, viewGroup, false);
        // Everything below needs an attached activity; without one, the bare view is returned and
        // every field set below stays null.
        if (getActivity() != null) {
            this.database = new ResponseCache(getActivity());
            this.apiKeyStore = new AdConfigStore(getActivity());
            this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getActivity());
            this.recyclerView = (androidx.recyclerview.widget.RecyclerView) inflate.findViewById(com.welmera.dollarlebanon.R.id.recyclerView);
            this.progressIndicator = (com.google.android.material.progressindicator.CircularProgressIndicator) inflate.findViewById(com.welmera.dollarlebanon.R.id.progress_circular);
            this.swipeLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) inflate.findViewById(com.welmera.dollarlebanon.R.id.swipe_layout);
            this.swipeLayout.setOnRefreshListener(new AppsRefreshListener(this));
            // Applies the language code stored under "applan" in the "lan" preferences, defaulting
            // to "en", to the JVM default locale and to the activity's resources.
            if (getActivity() != null) {
                android.content.Context activity = getActivity();
                android.content.SharedPreferences sharedPreferences = activity.getSharedPreferences("lan", 0);
                String string = sharedPreferences.getString("applan", "en");
                java.util.Locale locale = new java.util.Locale(string);
                java.util.Locale.setDefault(locale);
                android.content.res.Resources resources = activity.getResources();
                android.content.res.Configuration configuration = resources.getConfiguration();
                configuration.locale = locale;
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                // Writes the code back, so after a first run with nothing saved the key holds
                // "en".
                android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("applan", string);
                edit.apply();
            }
            // loadApps comes last because it reads apiKeyStore and requestQueue, which are set
            // above.
            if (getActivity() != null) {
                loadApps(getActivity());
            }
        }
        return inflate;
    }

    /**
     * Queues a GET (method 0) for the apps table, with getAppVersion() as the key parameter.
     * Replies go to AppsResponseListener and failures to DataErrorHandler. onCreateView must have
     * run first, since it sets apiKeyStore and requestQueue.
     */
    public final void loadApps(Activity activity) {
        this.apps = new ArrayList<>();
        com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(0, new StringBuilder("https://api.example/dollar/").append("select_from_table.php?key=").append(this.apiKeyStore.getAppVersion()).append("&table=apps").toString(), new AppsResponseListener(this, activity), new DataErrorHandler(activity));
        // Lets Volley store this response in its cache and serve it again.
        request.setShouldCache(true);
        this.requestQueue.add(request);
    }
}
