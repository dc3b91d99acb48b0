/*
 * The kind chooses one of three actions. Kind 0 clears the converter's input and result, hides its
 * speak icon and swaps the two currency spinners. Kind 1 signs out from Settings and closes it.
 * Any other kind scrolls the chat list to its top.
 */
package app.callbacks;

import android.view.View;

import app.ui.ChatFragment;

import com.welmera.dollarlebanon.CurrencyConverter;
import com.welmera.dollarlebanon.Settings;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class ResetClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                CurrencyConverter converter = (CurrencyConverter) target;
                converter.inputText.setText("");
                converter.resultView.setText("");
                converter.speakIcon.setVisibility(View.GONE);
                converter.speakIcon.setVisibility(View.GONE);
                // Each spinner is set to the other's stored position, which swaps the pair. For
                // example, with fromPosition 2 and toPosition 5, from becomes 5 and to becomes 2.
                // The stored positions are not updated here.
                converter.fromSpinner.setSelection(converter.toPosition);
                converter.toSpinner.setSelection(converter.fromPosition);
                break;
            case 1:
                Settings settings = (Settings) target;
                final int defaultFlags = Settings.defaultFlags;
                Objects.requireNonNull(settings);
                // Unlike LogoutClickListener, sign-out is not wrapped in a try, so a failure here
                // stops before finish().
                FirebaseAuth.getInstance().signOut();
                settings.finish();
                break;
            default:
                ChatFragment chat = (ChatFragment) target;
                // Scrolls the chat list to the top.
                chat.messageList.scrollToPosition(0);
                break;
        }
    }

    public ResetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
