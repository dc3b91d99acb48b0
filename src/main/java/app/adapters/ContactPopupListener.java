/*
 * Shows a pre-inflated contact card in a dialog when clicked. The card's report, chat and call
 * buttons each get their own listener, all bound to the same adapter, row position and dialog
 * builder. The card is detached from any earlier parent before it becomes the dialog's view, so
 * the same card can be shown again on a later click.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.welmera.dollarlebanon.R;
import com.google.android.material.card.MaterialCardView;

public final class ContactPopupListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final View card;
    public final int position;

    public ContactPopupListener(ChatAdapter chatAdapter, View view, int i) {
        this.adapter = chatAdapter;
        this.card = view;
        this.position = i;
    }

    public void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        View dialogView = this.card;
        int i = this.position;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(chatAdapter.activity);
        MaterialCardView reportButton = (MaterialCardView) dialogView.findViewById(R.id.btnreport);
        MaterialCardView chatButton = (MaterialCardView) dialogView.findViewById(R.id.btnchat);
        MaterialCardView callButton = (MaterialCardView) dialogView.findViewById(R.id.btncall);
        reportButton.setOnClickListener(new ReportItemListener(chatAdapter, i, dialogBuilder));
        chatButton.setOnClickListener(new WhatsAppItemListener(chatAdapter, i, dialogBuilder));
        callButton.setOnClickListener(new DialItemListener(chatAdapter, i, dialogBuilder));
        // A view can have only one parent, so adding the card to the new dialog while it is still
        // attached elsewhere would throw IllegalStateException.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        dialogBuilder.create().show();
    }
}
