/*
 * Success handler for a sale offer. It re-enables the add-sale button and publishes a push notice
 * announcing a new offer from the user to the market key. It then toasts the server's reply and
 * closes the offer screen. If anything on that path throws, the button is still enabled and the
 * screen stays open.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import push.ApiPublisher;

import com.android.volley.Response;

import com.welmera.dollarlebanon.SellDollar;

import java.util.Objects;

public final class OfferSubmitCallback implements Response.Listener<String> {
    private final String userName;
    private final SellDollar activity;
    private final Activity context;

    @Override
    public void onResponse(String object) {
        final SellDollar activity = this.activity;
        final String userName = this.userName;
        final Activity context = this.context;
        String response = (String) object;
        final int defaultFlags = SellDollar.defaultFlags;
        Objects.requireNonNull(activity);

        try {
            // Re-enabled before anything that can throw, so the button works again whatever
            // happens next.
            activity.addSaleButton.setEnabled(true);
            ApiPublisher.publish(
                    activity.sessionHelper.getPublishKey(),
                    "Lebanon Dollar Market",
                    "New offer from " + userName,
                    activity.marketKey,
                    activity.splashTag,
                    "3",
                    "0",
                    "0"
            );
            // The reply is trimmed so surrounding whitespace or newlines from the server don't
            // appear in the toast.
            Toast.makeText(context, response.trim(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } catch (Exception | Error e) {
            activity.addSaleButton.setEnabled(true);
            e.toString();
        }
    }

    public OfferSubmitCallback(SellDollar activity, String userName, Activity context) {
        this.activity = activity;
        this.userName = userName;
        this.context = context;
    }
}
