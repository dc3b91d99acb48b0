/*
 * Shows posts from a WordPress.com site, one category at a time, fetched on a background thread.
 * onCreateView binds the views, sets the default category and a dd/MM date label, and wires the
 * chip, refresh and scroll listeners. It then starts a FetchPostsTask. The task downloads the
 * posts JSON off the UI thread, then on it rebuilds posts, a reversed layout and a new adapter,
 * and finally attaches the search listener. category and postCount are read each time a task runs,
 * so changing them before starting a new task changes the request.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.models.NewsItem;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class RtArabFragment extends androidx.fragment.app.Fragment {
    /**
     * Today's day and month in dd/MM form, so 5 March gives "05/03". It is captured once when the
     * view is created and handed to each new adapter.
     */
    public String dateLabel;
    /**
     * Category slug sent with the request; "main" means no category parameter is sent.
     */
    public String category;
    public String[] categories;
    /**
     * Cleared and refilled by each completed fetch, then reversed for display.
     */
    public ArrayList<NewsItem> posts;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public androidx.appcompat.widget.SearchView searchView;
    public com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;
    public com.google.android.material.chip.ChipGroup chipGroup;
    public app.adapters.TimedNewsAdapter adapter;
    public static final int DEFAULT_INDEX = 0;
    public androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public android.widget.TextView finishedText;
    public androidx.core.widget.NestedScrollView scrollView;
    /**
     * Number of posts requested, sent as the number parameter.
     */
    public int postCount = 10;
    public java.util.Calendar calendar;

    public RtArabFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View inflate = layoutInflater.inflate(com.welmera.dollarlebanon.R.layout.fragment_rt, viewGroup, false);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) inflate.findViewById(com.welmera.dollarlebanon.R.id.recyclerView);
        this.progressIndicator = (com.google.android.material.progressindicator.CircularProgressIndicator) inflate.findViewById(com.welmera.dollarlebanon.R.id.progress_circular);
        this.swipeLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) inflate.findViewById(com.welmera.dollarlebanon.R.id.swipe_layout);
        this.chipGroup = (com.google.android.material.chip.ChipGroup) inflate.findViewById(com.welmera.dollarlebanon.R.id.chipGroup);
        this.searchView = (androidx.appcompat.widget.SearchView) inflate.findViewById(com.welmera.dollarlebanon.R.id.search_view);
        this.scrollView = (androidx.core.widget.NestedScrollView) inflate.findViewById(com.welmera.dollarlebanon.R.id.idNestedSV);
        this.finishedText = (android.widget.TextView) inflate.findViewById(com.welmera.dollarlebanon.R.id.text_finished);
        // The list does not scroll on its own; the enclosing NestedScrollView, whose listener is
        // set below, does the scrolling.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.category = "main";
        this.categories = new String[]{"main", "middle-east", "world", "business", "russia", "sport", "press", "technology", "health", "culture", "space", "funny", "society", "it"};
        this.chipGroup.setOnCheckedStateChangeListener(new app.callbacks.ChipGroupListener(this));
        this.calendar = java.util.Calendar.getInstance();
        this.dateLabel = new java.text.SimpleDateFormat("dd/MM", java.util.Locale.US).format(this.calendar.getTime());
        this.swipeLayout.setOnRefreshListener(new app.callbacks.RefreshErrorListener(this));
        // Created before the task starts because onPostExecute clears and fills this list.
        this.posts = new ArrayList<>();
        new FetchPostsTask().execute(new Void[0]);
        this.scrollView.setOnScrollChangeListener(new app.callbacks.ScrollLoadListener(this));
        return inflate;
    }

    /**
     * Downloads one page of posts off the UI thread and rebuilds the list on it. When
     * doInBackground returns null, response.getString throws in onPostExecute and the error path
     * runs.
     */
    public final class FetchPostsTask extends android.os.AsyncTask<Void, Void, org.json.JSONObject> {
        // Outer fragment, reachable from listeners that only hold the task
        public final RtArabFragment fragment = RtArabFragment.this;

        public FetchPostsTask() {
        }

        @Override // android.os.AsyncTask
        public final org.json.JSONObject doInBackground(Void[] voidArr) {
            java.io.BufferedReader bufferedReader = null;
            try {
                try {
                    URL url = new URL(RtArabFragment.this.category.equals("main") ? "https://public-api.wordpress.com/rest/v1.1/sites/rtarab.com/posts?number=" + RtArabFragment.this.postCount : "https://public-api.wordpress.com/rest/v1.1/sites/rtarab.com/posts?number=" + RtArabFragment.this.postCount + "&category=" + RtArabFragment.this.category);
                    java.net.URLConnection urlConnection = url.openConnection();
                    urlConnection.setUseCaches(true);
                    bufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                    // readLine drops line breaks, which does not change the JSON, since raw line
                    // breaks can only appear between tokens.
                    org.json.JSONObject json = new org.json.JSONObject(sb.toString());
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return json;
                } catch (Exception e) {
                    android.util.Log.e("output", "yourDataTask", e);
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                    return null;
                }
            } catch (Throwable th) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw th;
            }
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(org.json.JSONObject response) {
            if (RtArabFragment.this.getActivity() != null) {
                try {
                    // Cleared before parsing, so each fetch replaces the list rather than
                    // appending to it.
                    RtArabFragment.this.posts.clear();
                    RtArabFragment.this.layoutManager = new LinearLayoutManager(RtArabFragment.this.getActivity());
                    RtArabFragment.this.recyclerView.setLayoutManager(RtArabFragment.this.layoutManager);
                    // Like getString elsewhere, this accepts "posts" either as an array or as text
                    // holding one.
                    JSONArray jsonArray = new JSONArray(response.getString("posts"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject post = jsonArray.getJSONObject(i);
                        String string = post.getString("title");
                        String string2 = post.getString("date");
                        String string3 = post.getString("short_URL");
                        // The thumbnail is read as text and parsed again for its "URL". A post
                        // without one (missing or null) gets an empty URL instead of aborting the
                        // whole update.
                        String string4 = post.optString("post_thumbnail");
                        String string5 = post.getString("excerpt");
                        String string6 = post.getString("content");
                        RtArabFragment.this.posts.add(new NewsItem(string, string2, string3, string5, string6, post.optJSONObject("post_thumbnail") == null ? "" : new JSONObject(string4).getString("URL"), ""));
                    }
                    ArrayList<NewsItem> arrayList = RtArabFragment.this.posts;
                    if (arrayList != null) {
                        // The list is reversed here, and the reverse layout reverses it again on
                        // screen, so the response order shows from top to bottom. Posts A, B, C
                        // are stored as C, B, A and drawn with A at the top.
                        Collections.reverse(arrayList);
                        RtArabFragment.this.layoutManager = new LinearLayoutManager(RtArabFragment.this.getActivity());
                        RtArabFragment rtArabFragment = RtArabFragment.this;
                        rtArabFragment.adapter = new app.adapters.TimedNewsAdapter(rtArabFragment.getActivity(), RtArabFragment.this.posts, RtArabFragment.this.dateLabel);
                        RtArabFragment.this.layoutManager.setReverseLayout(true);
                        RtArabFragment.this.layoutManager.setStackFromEnd(true);
                        RtArabFragment.this.recyclerView.setLayoutManager(RtArabFragment.this.layoutManager);
                        RtArabFragment.this.recyclerView.setAdapter(RtArabFragment.this.adapter);
                        // An empty reply hides the list; 8 is View.GONE and 0 is View.VISIBLE.
                        if (RtArabFragment.this.posts.size() == 0) {
                            RtArabFragment.this.recyclerView.setVisibility(8);
                        } else {
                            RtArabFragment.this.recyclerView.setVisibility(0);
                        }
                    }
                    RtArabFragment.this.swipeLayout.setRefreshing(false);
                    RtArabFragment.this.progressIndicator.setVisibility(8);
                    // Attached only here, after success, because the listener filters through the
                    // adapter created above.
                    RtArabFragment.this.searchView.setOnQueryTextListener(new app.ui.PostsSearchListener(this));
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    // A failed fetch (no response) or parse stops the loading and says so, and the
                    // list shows what it now holds.
                    RtArabFragment.this.swipeLayout.setRefreshing(false);
                    RtArabFragment.this.progressIndicator.setVisibility(8);
                    if (RtArabFragment.this.adapter != null) RtArabFragment.this.adapter.notifyDataSetChanged();
                    android.widget.Toast.makeText(RtArabFragment.this.getActivity(), com.welmera.dollarlebanon.R.string.error, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
    }
}
