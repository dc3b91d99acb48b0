/*
 * The kind chooses the action. Kind 0 builds and shows a logout confirmation dialog. Kind 1 hides
 * the chat tip card. Any other kind opens Currencies from the others list. The dialog comes from a
 * custom layout whose title, message, icon and two buttons are filled in here. The first button
 * hands off to LogoutClickListener to sign out and restart, and the second gets a
 * PhoneVerifyClickListener of kind 0 bound to the dialog.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ChatFragment;
import app.ui.OthersFragment;

import com.welmera.dollarlebanon.Currencies;
import com.welmera.dollarlebanon.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.welmera.dollarlebanon.R;

import java.util.Objects;

public final class LogoutDialogClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                final int defaultTab = MainActivity.DEFAULT_TAB;
                Objects.requireNonNull(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView = View.inflate(activity, R.layout.custom_dialog, null);

                // The views are looked up in the inflated layout, not the activity, because they
                // belong to the dialog's own view.
                TextView titleText = dialogView.findViewById(com.welmera.dollarlebanon.R.id.dialogtitle);
                TextView messageText = dialogView.findViewById(com.welmera.dollarlebanon.R.id.dialogmessage);
                ImageView dialogicon = dialogView.findViewById(com.welmera.dollarlebanon.R.id.dialoglogo);
                MaterialButton btn1 = dialogView.findViewById(com.welmera.dollarlebanon.R.id.b1);
                MaterialButton btn2 = dialogView.findViewById(com.welmera.dollarlebanon.R.id.b2);

                builder.setView(dialogView);
                // The dialog is created before the buttons are wired, since the second button's
                // listener needs a reference to it.
                Dialog dialog = builder.create();
                // The round launcher icon serves as the dialog logo.
                Drawable icon = activity.getResources().getDrawable(com.welmera.dollarlebanon.R.mipmap.ic_launcher_round);
                dialogicon.setImageDrawable(icon);

                // Concatenating with "" turns each CharSequence from getText into a plain String,
                // dropping any styling spans.
                btn1.setText("" + activity.getText(com.welmera.dollarlebanon.R.string.logout));
                btn2.setText("" + activity.getText(com.welmera.dollarlebanon.R.string.cancel));
                titleText.setText("" + activity.getText(com.welmera.dollarlebanon.R.string.logout));
                messageText.setText("" + activity.getText(com.welmera.dollarlebanon.R.string.are_you_sure));

                btn1.setOnClickListener(new LogoutClickListener(activity, 0));
                btn2.setOnClickListener(new PhoneVerifyClickListener(dialog, 0));
                // Shown only after every view and listener is set, so it appears fully populated.
                dialog.show();
                break;
            case 1:
                ChatFragment chat = (ChatFragment) target;
                // Only hidden, with no animation and no "tips" preference written, unlike
                // DrawerToggleClickListener kind 1.
                chat.tipCard.setVisibility(View.GONE);
                break;
            default:
                OthersFragment fragment = (OthersFragment) target;
                final int defaultRow = OthersFragment.DEFAULT_ROW;
                // Unlike the fuel and translate entries, this call passes false as the third
                // argument.
                fragment.openScreen(Currencies.class, "currency", false);
                break;
        }
    }

    public LogoutDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
