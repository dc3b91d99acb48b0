/*
 * Empties the converter's result view when the watched view gains focus, so the previous result is
 * not shown while a new amount is typed; losing focus changes nothing.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.CurrencyConverter;

import java.util.Objects;

public final class CurrencyFocusListener implements View.OnFocusChangeListener {
    private final CurrencyConverter converter;

    @Override
    public void onFocusChange(View view, boolean b) {
        final CurrencyConverter converter = this.converter;
        final int none = CurrencyConverter.NONE;
        Objects.requireNonNull(converter);
        if (b) converter.resultView.setText("");
    }

    public CurrencyFocusListener(CurrencyConverter converter) {
        this.converter = converter;
    }
}
