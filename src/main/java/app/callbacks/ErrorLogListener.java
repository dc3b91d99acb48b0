/*
 * Receives Volley request failures; source picks the branch, nonzero reading the NewsListFragment
 * constant and zero the FuelHistory one, and each branch turns the error into text.
 */
package app.callbacks;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.NewsListFragment;

import com.welmera.dollarlebanon.FuelHistory;

public final class ErrorLogListener implements Response.ErrorListener {
    public final int source;


    public ErrorLogListener(Activity activity, int source) {
        this.source = source;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (source != 0) {
            int i = NewsListFragment.DEFAULT_INDEX;
            String msg = error.toString();
            return;
        }
        int x = FuelHistory.NONE;
        String msg2 = error.toString();
    }
}
