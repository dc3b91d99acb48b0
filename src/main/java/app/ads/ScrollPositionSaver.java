/*
 * Saves and restores a RecyclerView's scroll position in the "crypto_scroll" preferences. The
 * constructor attaches a ScrollPositionListener, which writes the first fully visible position on
 * each scroll-state change. restoreScrollPosition scrolls back to that saved value.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionSaver {
    public Activity activity;
    public SharedPreferences.Editor editor;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public ScrollPositionSaver(Activity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        recyclerView.addOnScrollListener(new ScrollPositionListener(this));
    }

    public final void restoreScrollPosition() {
        // Defaults to 0 when nothing was saved; a saved -1 is passed to scrollToPosition as is.
        this.recyclerView.scrollToPosition(this.activity.getSharedPreferences("crypto_scroll", 0).getInt("scroll", 0));
    }
}
