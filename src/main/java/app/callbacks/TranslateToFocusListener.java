package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.Translate;

public final class TranslateToFocusListener implements View.OnFocusChangeListener {
    public final Translate translate;

    public TranslateToFocusListener(Translate translate) {
        this.translate = translate;
    }

    // Clears the first input and its result when the field gains focus.
    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only gaining focus clears the fields; losing focus leaves the text as it is.
        if (z) {
            translate.sarrafDollarInput.setText("");
            translate.sarrafLiraInput.setText("");
        }
    }
}
