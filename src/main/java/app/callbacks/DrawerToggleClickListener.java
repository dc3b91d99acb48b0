/*
 * One click handler is shared by three screens, with the kind fixed at construction. It toggles
 * the main activity's start drawer, or hides the chat tip card and records that the tips were
 * seen, or opens FuelOrGold from the others list. The target is cast on each click, so a kind
 * paired with the wrong object type fails with ClassCastException.
 */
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
 * Kind 0 expects MainActivity, 1 ChatFragment, 2 OthersFragment; any other kind does nothing.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {
    /**
     * Chooses the branch taken on every click; set once in the constructor.
     */
    private final int kind;
    /**
     * Held as Object because the screen type differs per kind; each branch casts it.
     */
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                DrawerLayout drawerLayout = activity.drawerLayout;
                // Opens the start drawer unless it is already open, in which case it is closed
                if (!drawerLayout.isDrawerOpen(8388611)) {
                    // openDrawer throws if no view has this gravity.
                    activity.drawerLayout.openDrawer(8388611);
                } else {
                    activity.drawerLayout.closeDrawer(8388611);
                }
                break;
            case 1:
                ChatFragment chat = (ChatFragment) target;
                Animation fadeOut = chat.bounceAnimation2;
                // The animation is optional; without it the card is simply hidden.
                if (fadeOut != null) {
                    chat.tipCard.startAnimation(fadeOut);
                }
                // The card is hidden whether or not an animation was started.
                chat.tipCard.setVisibility(View.GONE);
                Context context = chat.getActivity();
                // Stores "yes" under "tips" in the private "tips" preferences file, so the
                // dismissal persists. The fragment must be attached here, because its activity
                // supplies the preferences.
                SharedPreferences.Editor tips = context.getSharedPreferences("tips", Context.MODE_PRIVATE).edit();
                tips.putString("tips", "yes");
                tips.apply();
                break;
            case 2:
                OthersFragment fragment = (OthersFragment) target;
                final int defaultRow = OthersFragment.DEFAULT_ROW;
                // Passes FuelOrGold, the key "golds" and true on to the fragment's openScreen.
                fragment.openScreen(FuelOrGold.class, "golds", true);
                break;
            default:
                break;
        }
    }

    public DrawerToggleClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
