/*
 * Handles clicks for two screens, chosen by the kind set at construction: kind 0 closes the Policy
 * activity, and any other kind opens the SendContact screen from the about activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import base.BaseActivity;

import com.welmera.dollarlebanon.Policy;
import com.welmera.dollarlebanon.SendContact;
import com.welmera.dollarlebanon.about;

import java.util.Objects;

/**
 * Click listener whose behavior is chosen by the kind it was created with.
 *
 * Variants: 0=Policy finish activity, otherwise=about start SendContact activity
 */
public final class PolicyAboutClickHandler implements View.OnClickListener {
    public final int kind;
    public final BaseActivity owner;

    public PolicyAboutClickHandler(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The owner must match the screen type for its kind. A mismatch, such as a Policy owner
        // with kind 1, throws ClassCastException on click.
        switch (kind) {
            case 0: {
                Policy activity = (Policy) owner;
                int defaultFlags = Policy.DEFAULT_STATE;
                activity.finish();
                break;
            }
            default: {
                about activity = (about) owner;
                int defaultFlags = about.initialValue;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, SendContact.class));
                break;
            }
        }
    }
}
