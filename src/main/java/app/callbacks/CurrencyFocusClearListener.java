/*
 * Empties the converter's input field when the watched view gains focus, so typing starts from a
 * blank amount; losing focus leaves the text as it is.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.CurrencyConverter;

import java.util.Objects;

public final class CurrencyFocusClearListener implements View.OnFocusChangeListener {
    private final CurrencyConverter converter;

    @Override
    public void onFocusChange(View view, boolean b) {
        final CurrencyConverter converter = this.converter;
        final int none = CurrencyConverter.NONE;
        Objects.requireNonNull(converter);
        if (b) converter.inputText.setText("");
    }

    public CurrencyFocusClearListener(CurrencyConverter converter) {
        this.converter = converter;
    }
}
