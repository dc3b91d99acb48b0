/*
 * Click listener whose mode decides both the type that owner is cast to and the action: 0 opens
 * SignIn from a MainActivity, 1 finishes a ToolbarStyler's activity, 2 opens SendContact from a
 * ChatFragment, and any other value opens CurrencyConverter through an OthersFragment. A mode
 * paired with the wrong owner type throws ClassCastException on the first click.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.ui.ChatFragment;
import app.ui.OthersFragment;

import com.welmera.dollarlebanon.CurrencyConverter;
import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.SendContact;
import com.welmera.dollarlebanon.SignIn;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public NavigationClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                final MainActivity m = (MainActivity) owner;
                m.startActivity(new Intent(m, SignIn.class));
                break;
            case 1:
                final ToolbarStyler t = (ToolbarStyler) owner;
                t.activity.finish();
                break;
            case 2:
                final ChatFragment f = (ChatFragment) owner;
                Intent intent2 = new Intent(f.getActivity(), SendContact.class);
                f.getActivity().startActivity(intent2);
                break;
            default:
                final OthersFragment fragment = (OthersFragment) owner;
                fragment.openScreen(CurrencyConverter.class, "", true);
                break;
        }

    }
}
