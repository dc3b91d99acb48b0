/*
 * Dispatches one click handler by kind: 0 opens the app store from MainActivity, 1 validates the
 * contact form on SendContact and asks for confirmation before sending, and any other value
 * switches SingleNew to its light colors. owner is cast according to kind, so the pair must match.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SendContact;
import com.welmera.dollarlebanon.SingleNew;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;


    public MultiClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object obj = this.owner;
        if (i == 0) {
            ((MainActivity) obj).openAppStore();
            return;
        }
        if (i == 1) {
            SendContact contactActivity = (SendContact) obj;
            // Phone is checked before message; each field that is empty after trimming shows its
            // prompt and takes focus, ending the click there.
            if (contactActivity.mailInput.getText().toString().trim().isEmpty()) {
                contactActivity.showMessage(contactActivity.getString(R.string.enter_phone));
                contactActivity.mailInput.requestFocus();
                return;
            }
            if (contactActivity.descriptionInput.getText().toString().trim().isEmpty()) {
                contactActivity.showMessage(contactActivity.getString(R.string.enter_message));
                contactActivity.descriptionInput.requestFocus();
                return;
            }
            // 0 is View.VISIBLE; the indicator shows while the dialog waits for a choice.
            contactActivity.progressIndicator.setVisibility(0);
            // The values passed on are the untrimmed text, read after validation.
            String enteredPhone = contactActivity.mailInput.getText().toString();
            String enteredMessage = contactActivity.descriptionInput.getText().toString();
            AlertDialog.Builder alertDialogObj = new AlertDialog.Builder(contactActivity);
            // Title, message, positive and negative button are set on the builder's parameters.
            alertDialogObj.setTitle(contactActivity.getString(R.string.contact));
            alertDialogObj.setMessage(contactActivity.getString(R.string.sendTo));
            AlertDialog.Builder params = alertDialogObj;
            params.setPositiveButton(contactActivity.getString(R.string.send),
                    new ContactSubmitDialogListener(contactActivity, enteredPhone, enteredMessage));
            params.setNegativeButton(contactActivity.getString(R.string.btn_no),
                    new DismissDialogListener(contactActivity));
            // The dialog is kept on the activity so code outside this method can reach it later.
            contactActivity.dialog = alertDialogObj.create();
            contactActivity.dialog.show();
            return;
        }
        SingleNew singleNew = (SingleNew) obj;
        // Stores 1 under "theme" with apply(), which writes asynchronously, then recolors the
        // views right away.
        singleNew.themeEditor.putInt("theme", 1);
        singleNew.themeEditor.apply();
        singleNew.title.setTextColor(singleNew.getResources().getColor(R.color.gold));
        // 8 is View.GONE and 0 is View.VISIBLE, so the theme button hides and theme_black shows.
        singleNew.theme.setVisibility(8);
        singleNew.theme_black.setVisibility(0);
        singleNew.main.setBackgroundColor(singleNew.getResources().getColor(R.color.white));
        singleNew.message.setTextColor(singleNew.getResources().getColor(R.color.black));
    }
}
