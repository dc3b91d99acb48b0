/*
 * Opens a WhatsApp chat with the phone of the chat item at a fixed position, or shows a toast when
 * WhatsApp is not installed.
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

public final class WhatsAppItemListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final AlertDialog.Builder builder;

    public WhatsAppItemListener(ChatAdapter chatAdapter, int i, AlertDialog.Builder dialogBuilder) {
        this.adapter = chatAdapter;
        this.position = i;
        this.builder = dialogBuilder;
    }

    public void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        int i = this.position;
        AlertDialog.Builder dialogBuilder = this.builder;
        Objects.requireNonNull(chatAdapter);
        try {
            // Used only as an installed check: NameNotFoundException skips the chat intent and
            // shows the not-installed toast instead.
            chatAdapter.activity.getPackageManager().getPackageInfo("com.whatsapp", 1);
            Intent intent = new Intent("android.intent.action.VIEW");
            // Opened as a VIEW intent on a web send link that carries the stored phone as it
            // stands, with no formatting.
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + chatAdapter.items.get(i).phone));
            chatAdapter.activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(chatAdapter.activity, "" + chatAdapter.activity.getText(R.string.whatsappnotinstalled), 0).show();
        }
        // Runs after either outcome, since the catch does not return.
        dialogBuilder.setCancelable(true);
    }
}
