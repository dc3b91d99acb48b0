/*
 * Works like the source-currency listener, but for the target side. Picking an item clears the
 * output, stores toPosition, toCode and toRate, and posts a DelayedDispatchRunnable that calls
 * updateResult 500 ms later.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.welmera.dollarlebanon.CurrencyConverter;

public final class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CurrencyConverter converter;

    public CurrencySpinnerListener(CurrencyConverter currencyConverter) {
        converter = currencyConverter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // updateResult runs only after this callback ends, so it sees the toRate set below.
            new Handler().postDelayed(new DelayedDispatchRunnable(this), 500);
            converter.resultView.setText("");
            converter.speakIcon.setVisibility(View.GONE);
            if (converter.currencies != null) {
                converter.toPosition = i;
                converter.toCode = converter.currencies.get(i).code;
                // Thousands separators are removed first, so "89,500" parses as 89500.0; any
                // failure is swallowed by the empty catches below.
                converter.toRate = Float.parseFloat(converter.currencies.get(i).value.replace(",", ""));
            }
        } catch (Exception e) {
        } catch (Error e2) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
}
