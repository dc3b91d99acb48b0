/*
 * Records the converter's source currency when a spinner item is picked. The position, code and
 * rate are stored on the CurrencyConverter, and a ThrottledCallback is posted to run 500 ms later
 * on the thread's looper.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.runnables.ThrottledCallback;

import com.welmera.dollarlebanon.CurrencyConverter;

public final class CurrencySelectionListener implements AdapterView.OnItemSelectedListener {
    public final CurrencyConverter converter;

    public CurrencySelectionListener(CurrencyConverter currencyConverter) {
        converter = currencyConverter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // The post comes before the fields are set, but it runs only after this method has
            // returned, so by then fromCode and fromRate hold the new choice.
            new Handler().postDelayed(new ThrottledCallback(this, 1), 500);
            converter.resultView.setText("");
            converter.speakIcon.setVisibility(View.GONE);
            // currencies is null until the list has loaded; in that case only the output is
            // cleared.
            if (converter.currencies != null) {
                converter.fromPosition = i;
                converter.fromCode = converter.currencies.get(i).code;
                // Commas are removed before parsing, so "1,500.25" becomes 1500.25. A bad value
                // throws and the empty catch drops it, leaving fromCode set but fromRate
                // unchanged.
                converter.fromRate = Float.parseFloat(converter.currencies.get(i).value.replace(",", ""));
            }
        } catch (Exception e) {
        } catch (Error e2) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
}
