package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Translate;

public final class TranslateResultFocusListener implements View.OnFocusChangeListener {
    public final Translate translate;

    public TranslateResultFocusListener(Translate translate) {
        this.translate = translate;
    }

    // Clears the second input and its result when the field gains focus.
    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only gaining focus clears the second pair; losing focus leaves the text as it is.
        if (z) {
            translate.offDollarInput.setText("");
            translate.offLiraInput.setText("");
        }
    }
}
