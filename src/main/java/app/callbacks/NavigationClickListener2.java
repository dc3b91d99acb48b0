/*
 * The kind selects one of two actions. Kind 0 starts the about screen from the main activity. Any
 * other value opens FuelPrices through the others fragment with the key "fuels". The target is
 * cast on each click, so the object passed must match the kind.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.ui.OthersFragment;

import com.welmera.dollarlebanon.FuelPrices;
import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.about;

import java.util.Objects;

public final class NavigationClickListener2 implements View.OnClickListener {
    private final int kind;
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                final int defaultTab = MainActivity.DEFAULT_TAB;
                Objects.requireNonNull(activity);
                // A new Intent is built on every click, with the activity as its context.
                activity.startActivity(new Intent(activity, about.class));
                break;
            default:
                OthersFragment fragment = (OthersFragment) target;
                final int defaultRow = OthersFragment.DEFAULT_ROW;
                // Every kind except 0 lands here, so the target must then be an OthersFragment.
                fragment.openScreen(FuelPrices.class, "fuels", true);
                break;
        }
    }

    public NavigationClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
