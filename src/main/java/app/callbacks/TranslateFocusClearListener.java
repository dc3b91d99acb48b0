/*
 * When the watched view gains focus, clears both the black-market dollar and lira inputs on the
 * Translate screen, so the user starts a new entry. Losing focus changes nothing.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Translate;

import java.util.Objects;

public final class TranslateFocusClearListener implements View.OnFocusChangeListener {
    public final Translate translate;

    public TranslateFocusClearListener(Translate translate) {
        this.translate = translate;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Translate translateActivity = translate;
        int i = Translate.initialValue;
        // A null Translate throws here on every focus change.
        Objects.requireNonNull(translateActivity);
        if (hasFocus) {
            translateActivity.blackDollarInput.setText("");
            translateActivity.blackLiraInput.setText("");
        }
    }
}
