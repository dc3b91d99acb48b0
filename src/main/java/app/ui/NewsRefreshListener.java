/*
 * Serves AllNewsFragment2 in two roles. As a swipe listener it refreshes the fragment's dbHelper
 * and reloads the news. As a Volley error listener it only turns the error into text.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    public final Object fragment;

    public NewsRefreshListener(Object obj) {
        this.fragment = obj;
    }

    @Override // i3.q_2.a_2
    public final void onErrorResponse(VolleyError apiError) {
        int mode = MarketFragment.DEFAULT_MODE;
        apiError.toString();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The cast throws ClassCastException if the listener was built with any object other than
        // an AllNewsFragment2.
        AllNewsFragment2 allNewsFragment2 = (AllNewsFragment2) this.fragment;
        allNewsFragment2.dbHelper.refresh();
        allNewsFragment2.loadNews();
    }
}
