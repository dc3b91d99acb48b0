/*
 * Volley error listener whose kind field picks one of two branches: kind 0 goes with the
 * link-opening screen and any other value with the price screen. Each branch only reads that
 * class's request code and formats the error.
 */
package app.callback;

import android.app.Activity;

import com.welmera.dollarlebanon.Ad.OpenLink;
import com.welmera.dollarlebanon.CryptoPrices;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ActionCallback implements Response.ErrorListener {
    public final int kind;

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0:
                int i = OpenLink.requestCode;
                error.toString();
                break;
            default:
                int j = CryptoPrices.requestCode;
                error.toString();
                break;
        }
    }

    public ActionCallback(Activity target, int kind) {
        this.kind = kind;
    }
}
