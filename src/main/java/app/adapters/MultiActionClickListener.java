/*
 * One click listener serves four unrelated actions, chosen by kind, and each action casts target
 * to the type it needs. Kind 0 dismisses a dialog, and 1 opens the policy screen from the main
 * activity. Kind 2 builds and shows a logout confirmation dialog in the settings screen, and any
 * other value opens the crypto prices screen through the others fragment. A target that does not
 * match its kind fails with ClassCastException on click.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.ResetClickListener;
import app.ui.OthersFragment;
import com.welmera.dollarlebanon.CryptoPrices;
import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.Policy;
import com.welmera.dollarlebanon.Settings;
import com.google.android.material.button.MaterialButton;
import com.welmera.dollarlebanon.R;

import java.util.Objects;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind, and nothing checks the pairing at construction.
     */
    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                int i = MainActivity.DEFAULT_TAB;
                Objects.requireNonNull(mainActivity);
                mainActivity.startActivity(new Intent(mainActivity, Policy.class));
                return;
            case 2:
                Settings settings = (Settings) target;
                final int components = Settings.defaultFlags;
                Objects.requireNonNull(settings);
                // This branch uses the framework AlertDialog, while kind 0 casts to the AppCompat
                // one, so this dialog cannot be handed to a kind-0 listener.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(settings);
                View dialogView = View.inflate(settings, R.layout.custom_dialog, null);
                TextView title = (TextView) dialogView.findViewById(com.welmera.dollarlebanon.R.id.dialogtitle);
                TextView message = (TextView) dialogView.findViewById(com.welmera.dollarlebanon.R.id.dialogmessage);
                ImageView logo = (ImageView) dialogView.findViewById(com.welmera.dollarlebanon.R.id.dialoglogo);
                MaterialButton confirmButton = (MaterialButton) dialogView.findViewById(com.welmera.dollarlebanon.R.id.b1);
                MaterialButton cancelButton = (MaterialButton) dialogView.findViewById(com.welmera.dollarlebanon.R.id.b2);
                dialogBuilder.setView(dialogView);
                // The dialog is created before its texts are set. This works because the dialog
                // holds the same inflated view, so edits made before show() still appear.
                final AlertDialog dialog = dialogBuilder.create();
                logo.setImageDrawable(settings.getResources().getDrawable(com.welmera.dollarlebanon.R.mipmap.ic_launcher_round));
                confirmButton.setText(settings.getString(com.welmera.dollarlebanon.R.string.logout));
                cancelButton.setText(settings.getString(com.welmera.dollarlebanon.R.string.cancel));
                title.setText(settings.getString(com.welmera.dollarlebanon.R.string.logout));
                message.setText(settings.getString(com.welmera.dollarlebanon.R.string.are_you_sure));
                // Confirm goes to a separate reset listener with kind 1, and cancel gets a
                // listener that holds this dialog.
                confirmButton.setOnClickListener(new ResetClickListener(settings, 1));
                cancelButton.setOnClickListener(new MultiClickListener(dialog, 2));
                dialog.show();
                return;
            // This branch catches every kind other than 0, 1 and 2.
            default:
                OthersFragment othersFragment = (OthersFragment) target;
                othersFragment.openScreen(CryptoPrices.class, "crypto", true);
                return;
        }
    }
}
