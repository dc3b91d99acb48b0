/*
 * Inflates the news list layout, binds its list, progress, swipe and search views, and queues a
 * GET for the statistics page as soon as the view is created. The response goes to
 * CctTransportHandler with this fragment, and failures go to CoronaErrorListener. The swipe
 * layout's refresh goes to RefreshListener with kind 1. The ResponseCache in database exists only
 * while an activity is attached.
 */
package app.ui;

import android.app.Activity;

import java.util.ArrayList;

public class CoronaFragment extends androidx.fragment.app.Fragment {
    public app.adapters.CoronaListAdapter adapter;
    public app.ads.ResponseCache database;
    public ArrayList<app.models.CoronaStats> items;
    public com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public androidx.appcompat.widget.SearchView searchView;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    public CoronaFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(com.welmera.dollarlebanon.R.layout.fragment_all_news, viewGroup, false);
        // database is only created when l() is non-null. Otherwise it stays null.
        if (getActivity() != null) {
            this.database = new app.ads.ResponseCache(getActivity());
        }
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) inflate.findViewById(com.welmera.dollarlebanon.R.id.recyclerView);
        this.progressIndicator = (com.google.android.material.progressindicator.CircularProgressIndicator) inflate.findViewById(com.welmera.dollarlebanon.R.id.progress_circular);
        this.swipeLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) inflate.findViewById(com.welmera.dollarlebanon.R.id.swipe_layout);
        this.searchView = (androidx.appcompat.widget.SearchView) inflate.findViewById(com.welmera.dollarlebanon.R.id.search_view);
        // The list is created before loadNews queues its request.
        this.items = new ArrayList<>();
        loadNews(getActivity());
        // The swipe listener is set after the first load is queued, so the first load never comes
        // from a refresh. Kind 1 selects this fragment's action in RefreshListener.
        this.swipeLayout.setOnRefreshListener(new app.callbacks.RefreshListener(this, 1));
        return inflate;
    }

    public final void loadNews(Activity activity) {
        // Failures go to CoronaErrorListener.INSTANCE, which ignores them, so a failed load
        // shows nothing.
        com.android.volley.Request<String> request = new com.android.volley.toolbox.StringRequest(0, "https://coronastats.365scores.com/", new app.callbacks.CctTransportHandler(this), CoronaErrorListener.INSTANCE);
        // Volley's method 0 is GET. Caching lets the response be stored in the "volley" disk
        // cache, so a later load can be answered from that copy until ResponseCache.refresh clears
        // it.
        request.setShouldCache(true);
        // Each call builds a new request queue from the given activity instead of sharing one.
        com.android.volley.toolbox.Volley.newRequestQueue(activity).add(request);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
    }
}
