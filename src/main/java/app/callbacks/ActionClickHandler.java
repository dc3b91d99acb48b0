package app.callbacks;

import android.view.View;

import base.BaseActivity;

import com.welmera.dollarlebanon.CryptoDetails;
import com.welmera.dollarlebanon.SingleNew;

/**
 * Click listener whose behavior is chosen by the kind it was created with.
 *
 * Variants: 0=CryptoDetails starts the loader and hides the details layout,
 *           otherwise=finish SingleNew
 */
public final class ActionClickHandler implements View.OnClickListener {
    public final int kind;
    public final BaseActivity owner;

    public ActionClickHandler(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 requires a CryptoDetails owner and any other kind a SingleNew. A mismatch throws
        // ClassCastException on click.
        switch (kind) {
            case 0: {
                CryptoDetails activity = (CryptoDetails) owner;
                int defaultFlags = CryptoDetails.DEFAULT_STATE;
                // The loader starts and the details layout is set to GONE, so only the loader
                // remains visible.
                activity.requestQueue.start();
                activity.detailsLayout.setVisibility(8);
                break;
            }
            default: {
                SingleNew activity = (SingleNew) owner;
                int defaultFlags = SingleNew.NO_FLAGS;
                activity.finish();
                break;
            }
        }
    }
}
