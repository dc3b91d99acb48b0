/*
 * Opens a yes/no confirmation dialog for deleting the sale row at a fixed position, built from the
 * custom_dialog layout with a warning icon. The yes button hands the position and the dialog to
 * MarketClickListener; the no button gets ChartReportDialogClickListener with the dialog and the
 * value 1.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmera.dollarlebanon.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import app.callbacks.ChartReportDialogClickListener;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final SaleListAdapter adapter;
    /**
     * Index captured when the listener is made; it is read against the adapter's list only when
     * yes is tapped.
     */
    public final int position;

    public DeleteConfirmListener(SaleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SaleListAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        View view = View.inflate(adapter.activity, R.layout.custom_dialog, null);

        TextView title = view.findViewById(R.id.dialogtitle);
        TextView message = view.findViewById(R.id.dialogmessage);
        ImageView logo = view.findViewById(R.id.dialoglogo);
        MaterialButton b1 = view.findViewById(R.id.b1);
        MaterialButton b2 = view.findViewById(R.id.b2);

        builder.setView(view);
        // The dialog is created before the texts and listeners are set, which works because it
        // holds this same inflated view instance.
        final AlertDialog dialog = builder.create();
        logo.setImageDrawable(adapter.activity.getResources().getDrawable(R.drawable.ic_warning));
        // Concatenating with "" turns the resource CharSequence into a plain String, dropping any
        // styling spans.
        b1.setText("" + adapter.activity.getText(R.string.btn_yes));
        b2.setText("" + adapter.activity.getText(R.string.btn_no));
        title.setText("" + adapter.activity.getText(R.string.title_dialog_delete));
        message.setText("" + adapter.activity.getText(R.string.are_you_sure));
        b1.setOnClickListener(new MarketClickListener(adapter, position, dialog));
        b2.setOnClickListener(new ChartReportDialogClickListener(dialog, 1));
        dialog.show();
    }
}
