/*
 * Opens the phone dialer with the phone of the chat item at a fixed position, read from the
 * adapter's list when clicked.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class DialItemListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final AlertDialog.Builder builder;

    public DialItemListener(ChatAdapter chatAdapter, int i, AlertDialog.Builder dialogBuilder) {
        this.adapter = chatAdapter;
        this.position = i;
        this.builder = dialogBuilder;
    }

    public void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        int i = this.position;
        AlertDialog.Builder dialogBuilder = this.builder;
        Objects.requireNonNull(chatAdapter);
        Intent intent = new Intent("android.intent.action.DIAL");
        // The position was fixed when the listener was built, so if the list has since shrunk, get
        // throws IndexOutOfBoundsException.
        intent.setData(Uri.parse("tel:" + chatAdapter.items.get(i).phone));
        chatAdapter.activity.startActivity(intent);
        dialogBuilder.setCancelable(true);
    }
}
