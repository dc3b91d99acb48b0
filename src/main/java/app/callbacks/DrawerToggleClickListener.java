package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.ChatFragment;
import app.ui.OthersFragment;

import com.welmera.dollarlebanon.FuelOrGold;
import com.welmera.dollarlebanon.MainActivity;

/**
 * Kind 0 expects MainActivity, 1 ChatFragment, 2 OthersFragment, and any other kind a
 * DialogController.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                DrawerLayout drawerLayout = activity.drawerLayout;
                View drawerView = drawerLayout.d(8388611);
                // Opens the start drawer unless it is already open, in which case it is closed
                if (drawerView == null || !drawerLayout.l(drawerView)) {
                    // The drawer is looked up again rather than reusing drawerView, and the throw
                    // fires if no view has this gravity.
                    View startDrawer = activity.drawerLayout.d(8388611);
                    if (startDrawer == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
                    }
                    activity.drawerLayout.n(startDrawer);
                } else {
                    // Here drawerView was non-null, so this lookup finds the same drawer.
                    View startDrawer = activity.drawerLayout.d(8388611);
                    if (startDrawer == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
                    }
                    activity.drawerLayout.b(startDrawer);
                }
                break;
            case 1:
                ChatFragment chat = (ChatFragment) target;
                Animation fadeOut = chat.tipAnimation;
                if (fadeOut != null) {
                    // Runs only when an animation was set up. The layout is hidden below in either
                    // case.
                    chat.tipLayout.startAnimation(fadeOut);
                }
                chat.tipLayout.setVisibility(View.GONE);
                Context context = chat.l();
                // Writes "yes" under "tips" in the private "tips" file. apply() writes
                // asynchronously and never reports failure.
                SharedPreferences.Editor tips = context.getSharedPreferences("tips", Context.MODE_PRIVATE).edit();
                tips.putString("tips", "yes");
                tips.apply();
                break;
            case 2:
                OthersFragment fragment = (OthersFragment) target;
                final int defaultRow = OthersFragment.DEFAULT_ROW;
                // Opens FuelOrGold under the "golds" key.
                fragment.openScreen(FuelOrGold.class, "golds", true);
                break;
            default:
                ((dialogs.DialogController) target).handleClick();
                break;
        }
    }

    public DrawerToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
