package app.callbacks;

import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.Translate;

public final class ToggleSelectionListener implements
        com.google.android.material.button.MaterialButtonToggleGroup.d_2 {
    public final Translate translate;


    public ToggleSelectionListener(Translate translate) {
        this.translate = translate;
    }

    /**
     * Runs on uncheck as well, so unchecking a button also resets the title and clears both
     * inputs.
     */
    @Override
    public final void a(int id, boolean checked) {
        Translate t = translate;
        if (id == R.id.b1) {
            t.blackTitle.setText(t.blackRate);
            t.blackDollarInput.setText("");
            t.blackLiraInput.setText("");
        } else if (id == R.id.b2) {
            t.blackTitle.setText(t.sarrafRate);
            t.blackDollarInput.setText("");
            t.blackLiraInput.setText("");
        }
    }
}
