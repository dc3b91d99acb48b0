/*
 * Recomputes the conversion on each text change by reading the input as a float and scaling it
 * through the two rates stored on the converter.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welmera.dollarlebanon.CurrencyConverter;
import com.welmera.dollarlebanon.R;

public final class CurrencyTextWatcher implements TextWatcher {
    public final CurrencyConverter converter;

    public CurrencyTextWatcher(CurrencyConverter currencyConverter) {
        converter = currencyConverter;
    }

    // Converts the entered amount; clears the output when it can't be parsed.
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            // The "each" line is filled from the raw input before any parsing, so bad input sets
            // it briefly and then the catch clears it.
            converter.eachView.setText(converter.getString(R.string.each, converter.inputText.getText().toString(), converter.fromCode));
            // The amount is divided by fromRate and multiplied by toRate: input 10 with fromRate 1
            // and toRate 89500 gives 895000, formatted and followed by toCode. Blank or
            // non-numeric input throws NumberFormatException, and a fromRate of 0 gives Infinity
            // rather than throwing.
            converter.resultView.setText(converter.formatter.format(Float.parseFloat(converter.inputText.getText().toString()) / converter.fromRate * converter.toRate) + " " + converter.toCode);
            converter.speakIcon.setVisibility(View.VISIBLE);
        } catch (Exception | Error e) {
            converter.eachView.setText("");
            converter.resultView.setText("");
            converter.speakIcon.setVisibility(View.GONE);
        }
    }

    /**
     * afterTextChanged and beforeTextChanged do nothing; all the work happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
