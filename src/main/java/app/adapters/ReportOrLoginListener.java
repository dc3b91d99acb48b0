/*
 * Opens the report screen for the number shown in a sale row, or the sign-in screen when no
 * Firebase user is signed in. Unlike the chat-item version, the phone comes from the row's
 * displayed text, not from a list.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welmera.dollarlebanon.Report;
import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class ReportOrLoginListener implements View.OnClickListener {
    public final SaleListAdapter adapter;
    public final SaleListAdapter.SaleViewHolder holder;
    public final AlertDialog.Builder builder;

    public ReportOrLoginListener(SaleListAdapter saleListAdapter, SaleListAdapter.SaleViewHolder saleViewHolder, AlertDialog.Builder dialogBuilder) {
        this.adapter = saleListAdapter;
        this.holder = saleViewHolder;
        this.builder = dialogBuilder;
    }

    public void onClick(View view) {
        SaleListAdapter saleListAdapter = this.adapter;
        SaleListAdapter.SaleViewHolder saleViewHolder = this.holder;
        AlertDialog.Builder dialogBuilder = this.builder;
        Objects.requireNonNull(saleListAdapter);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // With no signed-in Firebase user, sign-in opens instead and the method returns before the
        // report screen or the builder is touched.
        if (firebaseAuth.getCurrentUser() == null) {
            Intent intent = new Intent(saleListAdapter.activity, SignIn.class);
            saleListAdapter.activity.startActivity(intent);
            return;
        }
        Intent reportIntent = new Intent(saleListAdapter.activity, Report.class);
        // Read from the row's phone view at click time, so it is whatever text that view shows
        // then.
        reportIntent.putExtra("rphone", saleViewHolder.salePhone.getText().toString());
        saleListAdapter.activity.startActivity(reportIntent);
        dialogBuilder.setCancelable(true);
    }
}
