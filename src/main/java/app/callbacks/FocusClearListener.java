/*
 * Empties both off-rate inputs on the Translate screen whenever the watched view gains focus;
 * losing focus leaves them as they are.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Translate;

public final class FocusClearListener implements View.OnFocusChangeListener {
    public final Translate translate;


    public FocusClearListener(Translate translate) {
        this.translate = translate;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Translate t = translate;
        if (hasFocus) {
            t.offDollarInput.setText("");
            t.offLiraInput.setText("");
        }
    }
}
