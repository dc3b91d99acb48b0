/*
 * Turns a tap into a dialog whose content is the row's own item view: its report, chat and call
 * cards get listeners that share one dialog builder, then the view is detached from any old parent
 * and shown.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.welmera.dollarlebanon.R;
import com.google.android.material.card.MaterialCardView;

public final class ContactMenuListener implements View.OnClickListener {
    public final SaleListAdapter adapter;
    public final View itemView;
    public final SaleListAdapter.SaleViewHolder holder;

    public ContactMenuListener(SaleListAdapter adapter, View itemView, SaleListAdapter.SaleViewHolder holder) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SaleListAdapter adapter = this.adapter;
        View itemView = this.itemView;
        SaleListAdapter.SaleViewHolder holder = this.holder;
        // The same builder goes to all three card listeners, so each of them works with this
        // dialog's builder.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity);
        MaterialCardView reportCard = itemView.findViewById(R.id.btnreport);
        MaterialCardView chatCard = itemView.findViewById(R.id.btnchat);
        MaterialCardView callCard = itemView.findViewById(R.id.btncall);
        reportCard.setOnClickListener(new ReportOrLoginListener(adapter, holder, builder));
        chatCard.setOnClickListener(new WhatsAppOpenListener(adapter, holder, builder));
        callCard.setOnClickListener(new DialContactListener(adapter, holder, builder));
        // the view may still be attached from a previous dialog
        if (itemView.getParent() != null) ((ViewGroup) itemView.getParent()).removeView(itemView);
        // Android throws IllegalStateException when a dialog adds a view that still has a parent,
        // which is why the detach above must run before the dialog is built.
        builder.setView(itemView);
        builder.create();
        builder.create().show();
    }
}
