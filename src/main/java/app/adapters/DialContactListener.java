/*
 * Opens the phone dialer pre-filled with the number shown in a sale row's phone view, then marks
 * the dialog builder cancelable.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class DialContactListener implements View.OnClickListener {
    public final SaleListAdapter adapter;
    public final SaleListAdapter.SaleViewHolder holder;
    public final AlertDialog.Builder builder;

    public DialContactListener(SaleListAdapter saleListAdapter, SaleListAdapter.SaleViewHolder saleViewHolder, AlertDialog.Builder dialogBuilder) {
        this.adapter = saleListAdapter;
        this.holder = saleViewHolder;
        this.builder = dialogBuilder;
    }

    public void onClick(View view) {
        SaleListAdapter saleListAdapter = this.adapter;
        SaleListAdapter.SaleViewHolder saleViewHolder = this.holder;
        AlertDialog.Builder dialogBuilder = this.builder;
        Objects.requireNonNull(saleListAdapter);
        Intent intent = new Intent("android.intent.action.DIAL");
        // Reads the number from the row's text at click time rather than from the item list, so it
        // dials whatever the view shows then. ACTION_DIAL only fills in the dialer and places no
        // call.
        intent.setData(Uri.parse("tel:" + saleViewHolder.salePhone.getText().toString()));
        saleListAdapter.activity.startActivity(intent);
        dialogBuilder.setCancelable(true);
    }
}
