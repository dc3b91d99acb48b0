package app.ads;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public final ScrollPositionSaver holder;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public ScrollPositionListener(ScrollPositionSaver scrollPositionSaver) {
        this.holder = scrollPositionSaver;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ScrollPositionSaver scrollPositionSaver = holder;
        LinearLayoutManager linearLayoutManager = scrollPositionSaver.layoutManager;
        // First completely visible child, or -1 when there is none
        int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // -1 is saved as is when no child is completely visible.
        // Each state change puts a new editor on the holder and writes "scroll" in
        // "crypto_scroll", the key restoreScrollPosition reads.
        SharedPreferences.Editor edit = scrollPositionSaver.activity.getSharedPreferences("crypto_scroll", 0).edit();
        scrollPositionSaver.editor = edit;
        edit.putInt("scroll", position);
        scrollPositionSaver.editor.apply();
    }
}
