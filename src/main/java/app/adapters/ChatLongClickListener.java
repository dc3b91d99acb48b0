/*
 * Handles a long press on one of the user's own chat messages by showing a yes/no confirmation
 * dialog built from custom_dialog. The chat id is read from the adapter's list at press time,
 * using the position captured at bind. "Yes" hands the id and the dialog to DeleteChatListener,
 * and "no" passes the same dialog to MultiActionClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welmera.dollarlebanon.R;
import com.google.android.material.button.MaterialButton;

public final class ChatLongClickListener implements View.OnLongClickListener {
  
  public final ChatAdapter adapter;
  public final int position;
  
  @Override
  public boolean onLongClick(final View view) {
    final ChatAdapter chatAdapter = adapter;
    final int pos = position;
    // The id is fetched before the dialog is built, so the yes button keeps it even if the list
    // changes while the dialog is open.
    final String chatId = chatAdapter.items.get(pos).chatId;
      AlertDialog.Builder builder = new AlertDialog.Builder(chatAdapter.activity);
      View dialogView = View.inflate(chatAdapter.activity, R.layout.custom_dialog, null);
      TextView titleText = dialogView.findViewById(R.id.dialogtitle);
      TextView descriptionText = dialogView.findViewById(R.id.dialogmessage);
      ImageView logoImage = dialogView.findViewById(R.id.dialoglogo);
      MaterialButton btn1 = dialogView.findViewById(R.id.b1);
      MaterialButton btn2 = dialogView.findViewById(R.id.b2);
      builder.setView(dialogView);
      // The dialog is created before the buttons are wired because both button listeners receive
      // this AlertDialog.
      final AlertDialog dialog = builder.create();
      logoImage.setImageDrawable(chatAdapter.activity.getResources().getDrawable(R.drawable.ic_warning));
      btn1.setText("" + chatAdapter.activity.getText(R.string.btn_yes));
      btn2.setText("" + chatAdapter.activity.getText(R.string.btn_no));
      titleText.setText("" + chatAdapter.activity.getText(R.string.title_dialog_delete));
      descriptionText.setText("" + chatAdapter.activity.getText(R.string.description_dialog_delete));
      btn1.setOnClickListener(new DeleteChatListener(chatAdapter, chatId, dialog));
      btn2.setOnClickListener(new MultiActionClickListener(dialog, 0));
      dialog.show();
      // Returning false reports the long press as not consumed.
      return false;
  }
  
  public ChatLongClickListener(final ChatAdapter chatAdapter, final int pos) {
    adapter = chatAdapter;
    position = pos;
  }
}
