/*
 * Handles the "yes" button of the chat delete dialog. It sends a delete request for the chat id
 * with the "chats" string, writes a new value to the "chats" node and closes the dialog.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;
import app.ads.DeleteRequestSender;

import java.util.Random;

public final class DeleteChatListener implements View.OnClickListener {
  
  public final AlertDialog dialog;
  public final String chatText;
  public final ChatAdapter chatAdapter;
  
  @Override
  public void onClick(final View view) {
    final ChatAdapter adapter = chatAdapter;
    final String chatId = chatText;
    final AlertDialog alertDialog = dialog;
      DeleteRequestSender.sendDeleteRequest(adapter.activity, chatId, "chats");
      // setValue replaces the whole "chats" node in Firebase Realtime Database with a single
      // random integer from 0 to 98.
      FirebaseDatabase.getInstance().getReference().child("chats").setValue(new Random().nextInt(99));
      alertDialog.dismiss();
  }
  
  public DeleteChatListener(final ChatAdapter adapter, final String chatId, final AlertDialog alertDialog) {
    dialog = alertDialog;
    chatAdapter = adapter;
    chatText = chatId;
  }
}
