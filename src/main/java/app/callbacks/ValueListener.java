/*
 * Handles Volley errors for a CurrencyConverter when kind is 0 and for a ChatFragment otherwise.
 * Neither branch touches the target or the UI, so a failed request leaves the screen as it was.
 */
package app.callbacks;

import com.welmera.dollarlebanon.CurrencyConverter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.ChatFragment;

public final class ValueListener implements Response.ErrorListener {
    public final Object target;
    public final int kind;

    public ValueListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onErrorResponse(VolleyError apiError) {
        switch (kind) {
            case 0: {
                int i = CurrencyConverter.NONE;
                apiError.toString();
                return;
            }
            default: {
                int i = ChatFragment.DEFAULT_INDEX;
                apiError.toString();
            }
        }
    }
}
