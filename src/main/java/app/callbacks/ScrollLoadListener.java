/*
 * Serves as a Volley listener that toasts the response text on the target as an Activity, and as a
 * scroll listener that pages posts into an RtArabFragment.
 */
package app.callbacks;

import android.app.Activity;

import androidx.core.widget.NestedScrollView;

import com.android.volley.Response;

import app.ui.RtArabFragment;

public final class ScrollLoadListener implements Response.Listener<String>,
        NestedScrollView.OnScrollChangeListener {
    public final Object target;


    public ScrollLoadListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onResponse(String resp) {
        String res = (String) resp;
        Activity activity = (Activity) target;
        android.widget.Toast.makeText(activity, res, android.widget.Toast.LENGTH_SHORT).show();
    }

    // Loads five more posts once the bottom is reached, up to 100 posts.
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        RtArabFragment f = (RtArabFragment) target;
        // The bottom is reached when scrollY equals content height minus view height: content 3000
        // and view 1000 match only at scrollY 2000, since the test is exact.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // The count grows before the check: from 100 it becomes 105, so the fetch is skipped
            // and the finished text shows.
            f.postCount += 5;
            if (f.postCount <= 100) {
                f.finishedText.setVisibility(android.view.View.GONE);
                f.new FetchPostsTask().execute();
            } else {
                f.progressIndicator.setVisibility(android.view.View.GONE);
                f.finishedText.setVisibility(android.view.View.VISIBLE);
            }
        }
    }
}
