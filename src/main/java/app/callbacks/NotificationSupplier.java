/*
 * Volley error listener tied to user notifications; on failure it reads a screen constant and
 * formats the error as text.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welmera.dollarlebanon.UserNotification;

public final class NotificationSupplier implements Response.ErrorListener
{
    public final Object source;


    public NotificationSupplier(Object source) {
        this.source = source;
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        int i = UserNotification.initialValue;
        String msg = error.toString();
    }
}
