/*
 * Click listener with two modes chosen at construction: mode 0 treats owner as a SellDollar and
 * submits a new market offer, and any other mode treats owner as a SingleNew and shrinks its text
 * by one sp. The offer path checks the fields, needs a signed-in user, disables the add button and
 * queues a SaleRequest whose error listener re-enables that button.
 */
package app.callbacks;

import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;

import com.welmera.dollarlebanon.ApiKeys;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SellDollar;
import com.welmera.dollarlebanon.SingleNew;
import com.google.firebase.auth.FirebaseAuth;

public final class SubmitOrShrinkClickListener implements View.OnClickListener {

    public final BaseActivity owner;
    public final int mode;

    public SubmitOrShrinkClickListener(BaseActivity singleNew, int mode) {
        this.mode = mode;
        this.owner = singleNew;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                final SellDollar s = (SellDollar) owner;
                // All four layouts must hold an edit text; otherwise the click does nothing.
                if (s.amountLayout.getEditText() != null && s.regionLayout.getEditText() != null && s.priceLayout.getEditText() != null && s.notesLayout.getEditText() != null) {
                    boolean priceEmpty = s.validateField(s.toPriceInput);
                    boolean amountEmpty = s.validateField(s.priceInput);
                    boolean phoneEmpty = s.validateField(s.countryInput);

                    // The non-short-circuit | lets all three validateField calls run even when the
                    // first one already returns true.
                    if (priceEmpty | amountEmpty | phoneEmpty) {
                        Toast.makeText(s, s.getString(R.string.empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    s.requestQueue.start();
                    // With no signed-in user the request is not sent and no message is shown.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        s.emptyText = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();

                        // Disabled so that repeat clicks cannot queue duplicate offers while this
                        // one is in flight.
                        s.addSaleButton.setEnabled(false);

                        final String amount = s.amountLayout.getEditText().getText().toString();
                        final String price = s.priceLayout.getEditText().getText().toString();
                        final String type = s.sellLabel;
                        final String phone = s.regionLayout.getEditText().getText().toString();
                        final String notes = s.notesLayout.getEditText().getText().toString();

                        final String uid = s.emptyText;
                        // OfferSubmitCallback takes the success response; MarketDataListener takes
                        // errors and re-enables the button.
                        final SaleRequest sale = new SaleRequest("https://api.example/dollar/" + "insert_market.php?key=" + ApiKeys.key(), new OfferSubmitCallback(s, uid, s), new MarketDataListener(s, s), amount, price, type, phone, notes, uid);

                        // Volley then retries on server errors as far as its retry policy allows.
                        sale.setShouldRetryServerErrors(true);
                        s.requestQueue.add(sale);
                    }
                }
                break;
            default:
                final SingleNew s1 = (SingleNew) owner;
                // Only the message size is bounded: from 14 a click gives 13, after which clicks
                // do nothing.
                if (s1.messageTextSize >= 14) {
                    s1.messageTextSize--;
                    s1.titleTextSize--;
                    s1.timeTextSize--;
                    s1.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, s1.messageTextSize);
                    s1.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, s1.titleTextSize);
                    s1.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, s1.timeTextSize);
                    s1.textEditor.putString("t", String.valueOf(s1.titleTextSize));
                    s1.textEditor.putString("m", String.valueOf(s1.messageTextSize));
                    s1.textEditor.putString("ti", String.valueOf(s1.timeTextSize));
                    s1.textEditor.apply();
                }
                break;
        }
    }
}
