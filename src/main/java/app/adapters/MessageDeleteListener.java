/*
 * Click handler that asks DeleteRequestSender to delete one user message by its alert id and then
 * closes the dialog it belongs to.
 */
package app.adapters;

import android.view.View;

import app.ads.DeleteRequestSender;

public final class MessageDeleteListener implements View.OnClickListener {

    public final NotificationAdapter adapter;
    public final int position;
    public final androidx.appcompat.app.AlertDialog dialog;

    public MessageDeleteListener(
            NotificationAdapter adapter,
            int position,
            androidx.appcompat.app.AlertDialog dialog) {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is created, so it indexes the notifications list as
        // it stands at click time.
        DeleteRequestSender.sendDeleteRequest(
                adapter.activity,
                adapter.notifications.get(position).alertId,
                "user_messages");
        this.dialog.dismiss();
    }
}
