/*
 * On the dialog's button press, sends the name typed on the Settings screen to the backend. If the
 * typed phone matches an entry in the user list, the user's name is updated; otherwise a new user
 * is inserted. The two cases use different queues and listeners. After queuing, the name field and
 * save button are turned off, "name_changed" is stored and a message is shown, all without waiting
 * for the request to finish.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welmera.dollarlebanon.ApiKeys;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Settings;
import com.google.firebase.auth.FirebaseAuth;

import com.android.volley.Request;

public final class NameDialogClickListener implements DialogInterface.OnClickListener {
    public final Settings settings;
    public final AlertDialog.Builder builder;

    public NameDialogClickListener(Settings settings, AlertDialog.Builder builder) {
        this.settings = settings;
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Settings screen = settings;
        AlertDialog.Builder al = builder;
        // A matching user entry means the name is updated instead of a new user being inserted.
        for (int x = 0; x < screen.userList.size(); x++) {
            // The typed phone is trimmed and compared exactly to each stored phone.
            if (screen.phoneText.getText().toString().trim().equals(screen.userList.get(x).phone)) {
                screen.nameLocked = true;
                break;
            }
            screen.nameLocked = false;
        }
        if (screen.nameLocked) {
            // The number sent comes from the signed-in Firebase user, not from the typed phone
            // text.
            String phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            String name = screen.nameInput.getText().toString();
            // Updates go to profileQueue with ScrollLoadListener and ReloadListener. Inserts,
            // below, go to messageQueue.
            Request<String> nameRequest = new PhoneRequest("https://backend.example/dollar/" + "update_user_name.php?key=" + ApiKeys.key(), new ScrollLoadListener(screen), new ReloadListener(screen), phoneNumber, name);
            nameRequest.setShouldRetryServerErrors(true);
            screen.profileQueue.add(nameRequest);
        } else {
            String phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            String name = screen.nameInput.getText().toString();
            Request<String> nameRequest = new SignupRequest("https://backend.example/dollar/" + "insert_user.php?key=" + ApiKeys.key(), new ChipGroupListener(screen), new RefreshErrorListener(screen), phoneNumber, name);
            nameRequest.setShouldRetryServerErrors(true);
            screen.messageQueue.add(nameRequest);
        }
        // These steps run right after queuing, so they happen whether or not the request later
        // succeeds.
        screen.nameInput.setEnabled(false);
        screen.saveButton.setEnabled(false);
        screen.prefsEditor.putBoolean("name_changed", true);
        screen.prefsEditor.apply();
        screen.messageText.setText(screen.getString(R.string.ms2));
        // This only affects dialogs the builder creates after this point.
        al.setCancelable(true);
    }
}
