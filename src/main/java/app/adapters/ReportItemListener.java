/*
 * Opens the report screen for the phone of the chat item at a fixed position. When no Firebase
 * user is signed in, it opens the sign-in screen instead.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welmera.dollarlebanon.Report;
import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class ReportItemListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final AlertDialog.Builder builder;

    public ReportItemListener(ChatAdapter chatAdapter, int i, AlertDialog.Builder dialogBuilder) {
        this.adapter = chatAdapter;
        this.position = i;
        this.builder = dialogBuilder;
    }

    public void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        int i = this.position;
        AlertDialog.Builder dialogBuilder = this.builder;
        Objects.requireNonNull(chatAdapter);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // Signed-out users go to sign-in and the method returns early, so no report starts and the
        // builder is left untouched.
        if (firebaseAuth.getCurrentUser() == null) {
            Intent intent = new Intent(chatAdapter.activity, SignIn.class);
            chatAdapter.activity.startActivity(intent);
            return;
        }
        Intent reportIntent = new Intent(chatAdapter.activity, Report.class);
        // The report screen gets the phone under the extra key "rphone". The item is looked up at
        // click time, so a shrunken list throws IndexOutOfBoundsException.
        reportIntent.putExtra("rphone", chatAdapter.items.get(i).phone);
        chatAdapter.activity.startActivity(reportIntent);
        dialogBuilder.setCancelable(true);
    }
}
