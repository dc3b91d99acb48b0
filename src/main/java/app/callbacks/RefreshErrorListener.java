/*
 * Serves two hosts through one Object field. As a Volley error listener it casts the host to an
 * Activity and shows the error text in a toast. As a swipe-refresh listener it casts the host to
 * RtArabFragment and starts a new FetchPostsTask. Using a role that doesn't match the host throws
 * ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.RtArabFragment;

public final class RefreshErrorListener implements Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object host;

    public RefreshErrorListener(Object obj) {
        host = obj;
    }

    @Override
    public final void onErrorResponse(VolleyError subject) {
        Activity activity = (Activity) host;
        Toast.makeText(activity, subject.toString(), Toast.LENGTH_SHORT).show();
    }

    // Reloads the fragment's content in the background.
    @Override
    public final void onRefresh() {
        RtArabFragment fragment = (RtArabFragment) host;
        try {
            // Each refresh builds a new inner task on the fragment, and any Exception or Error
            // thrown while starting it is dropped.
            fragment.new FetchPostsTask().execute(new Void[0]);
        } catch (Exception | Error e) {
        }
    }
}
