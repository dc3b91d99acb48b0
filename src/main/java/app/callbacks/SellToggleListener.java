/*
 * Toggle listener that sets SellDollar's sellLabel, the type later sent with an offer, from the
 * state of button sp1.
 */
package app.callbacks;

import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SellDollar;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class SellToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SellDollar sellDollar;

    public SellToggleListener(SellDollar sellDollar) {
        this.sellDollar = sellDollar;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        final SellDollar s = sellDollar;
        // Events from any other button are ignored; checking sp1 picks defaultType and unchecking
        // it picks buyLabel.
        if (checkedId == R.id.sp1) {
            if (isChecked) s.sellLabel = s.defaultType;
            else s.sellLabel = s.buyLabel;
        }
    }
}
