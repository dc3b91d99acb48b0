/*
 * Handles the yes button of the delete dialog: it asks DeleteRequestSender to delete the sale item
 * at the stored position, tagged "market", then dismisses the dialog.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.ads.DeleteRequestSender;

public final class MarketClickListener implements View.OnClickListener {

    public final SaleListAdapter adapter;
    public final int position;
    public final AlertDialog dialog;

    public MarketClickListener(SaleListAdapter adapter, int position, AlertDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SaleListAdapter adapter = this.adapter;
        int position = this.position;
        Dialog dialog = this.dialog;
        // If this call throws, dismiss is never reached and the dialog stays open.
        DeleteRequestSender.sendDeleteRequest(adapter.activity, adapter.items.get(position).id, "market");
        dialog.dismiss();
    }
}
