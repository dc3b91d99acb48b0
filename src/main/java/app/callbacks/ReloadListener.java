package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.NewsListFragment;

/**
 * One object fills two roles; each method casts host to what it needs: an Activity or a
 * NewsListFragment.
 */
public final class ReloadListener implements Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object host;

    public ReloadListener(Object obj) {
        host = obj;
    }

    @Override
    public final void onErrorResponse(VolleyError subject) {
        Activity activity = (Activity) host;
        Toast.makeText(activity, subject.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh() {
        NewsListFragment fragment = (NewsListFragment) host;
        fragment.dbHelper.refresh();
        fragment.loadNews(fragment.getActivity());
    }

}
