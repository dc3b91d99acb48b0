/*
 * Opens a WhatsApp chat with the number shown in a sale row's phone view, or shows a toast when
 * WhatsApp is not installed. In both cases the builder is then marked cancelable.
 */
package app.adapters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welmera.dollarlebanon.R;

import java.util.Objects;

public final class WhatsAppOpenListener implements View.OnClickListener {
    public final SaleListAdapter adapter;
    public final SaleListAdapter.SaleViewHolder holder;
    public final AlertDialog.Builder builder;

    public WhatsAppOpenListener(SaleListAdapter saleListAdapter, SaleListAdapter.SaleViewHolder saleViewHolder, AlertDialog.Builder dialogBuilder) {
        this.adapter = saleListAdapter;
        this.holder = saleViewHolder;
        this.builder = dialogBuilder;
    }

    public void onClick(View view) {
        SaleListAdapter saleListAdapter = this.adapter;
        SaleListAdapter.SaleViewHolder saleViewHolder = this.holder;
        AlertDialog.Builder dialogBuilder = this.builder;
        Objects.requireNonNull(saleListAdapter);
        try {
            // Only checks that the package is present; a NameNotFoundException means it is missing
            // and leads to the toast.
            saleListAdapter.activity.getPackageManager().getPackageInfo("com.whatsapp", 1);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The number is read from the row's text at click time and inserted into the send link
            // unchanged.
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + saleViewHolder.salePhone.getText().toString()));
            saleListAdapter.activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(saleListAdapter.activity, "" + saleListAdapter.activity.getText(R.string.whatsappnotinstalled), 0).show();
        }
        dialogBuilder.setCancelable(true);
    }
}
