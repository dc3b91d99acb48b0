/*
 * When the watched view gains focus, empties the Translate screen's black dollar and lira inputs.
 * Losing focus does nothing, the same as TranslateFocusClearListener.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Translate;

import java.util.Objects;

public final class TranslateFocusListener implements View.OnFocusChangeListener {
    public final Translate translate;

    public TranslateFocusListener(Translate translate) {
        this.translate = translate;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Translate translateActivity = translate;
        int i = Translate.initialValue;
        // A null Translate makes every focus change throw here.
        Objects.requireNonNull(translateActivity);
        if (hasFocus) {
            translateActivity.blackDollarInput.setText("");
            translateActivity.blackLiraInput.setText("");
        }
    }
}
