package app.callbacks;

import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Translate;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleSelectionListener implements
        MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Translate translate;


    public ToggleSelectionListener(Translate translate) {
        this.translate = translate;
    }

    /**
     * Acts on the button that becomes checked: it sets the title and clears both inputs. The
     * group also reports the other button's uncheck, which is ignored.
     */
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean checked) {
        Translate t = translate;
        if (id == R.id.b1 && checked) {
            t.blackTitle.setText(t.blackRate);
            t.blackDollarInput.setText("");
            t.blackLiraInput.setText("");
        } else if (id == R.id.b2 && checked) {
            t.blackTitle.setText(t.sarrafRate);
            t.blackDollarInput.setText("");
            t.blackLiraInput.setText("");
        }
    }
}
