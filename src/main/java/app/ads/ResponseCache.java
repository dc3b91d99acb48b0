package app.ads;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * The responses Volley keeps on disk for this app, in the "volley" folder of the cache directory
 * that Volley.newRequestQueue uses. A pull-to-refresh calls refresh() before it reloads, so the
 * reload asks the server again instead of being answered from the stored copy.
 */
public final class ResponseCache {
    public final DiskBasedCache cache;

    public ResponseCache(Context context) {
        this.cache = new DiskBasedCache(new File(context.getCacheDir(), "volley"));
    }

    public final void refresh() {
        cache.clear();
    }
}
