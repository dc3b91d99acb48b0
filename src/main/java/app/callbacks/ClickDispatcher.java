/*
 * Routes a view click by the kind given at construction, casting the target to the type that kind
 * expects. Kinds 0 and 1 act on activities. Any other kind drives the vote fragment, which
 * restarts its animation and then either sends the selected vote at once or asks first through a
 * dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.ui.VoteFragment;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.SignIn;
import com.welmera.dollarlebanon.UserNotification;

import java.util.Objects;

/**
 * Click listener whose behavior is chosen by the kind it was created with.
 *
 * Variants: 0=MainActivity startActivity(UserNotification),
 *           1=SignIn showExitDialog,
 *           otherwise=VoteFragment updates its animation, then submits the vote or shows the vote dialog
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A target whose type does not match its kind throws ClassCastException on click.
        switch (kind) {
            case 0: { // MainActivity notification click
                MainActivity activity = (MainActivity) target;
                int defaultFlags = MainActivity.DEFAULT_TAB;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, UserNotification.class));
                break;
            }
            case 1: {
                SignIn activity = (SignIn) target;
                int defaultFlags = SignIn.defaultFlags;
                activity.showExitDialog();
                break;
            }
            default: {
                VoteFragment fragment = (VoteFragment) target;
                fragment.animating = false;
                fragment.animationView.setSpeed(2);
                fragment.animationView.playAnimation();
                fragment.animationView.setRepeatCount(1);
                // With no item selected, only the animation runs.
                if (fragment.getSelectedItem() != null) {
                    // A voteStatus value of "1" sends the vote directly. Any other value, such as
                    // "0", starts the prompt and opens the dialog for the selected item.
                    // getValue() must not return null here.
                    if (fragment.voteStatus.getValue().equals("1")) {
                        fragment.submitVote();
                    } else {
                        fragment.prompt.start();
                        fragment.showVoteDialog(fragment.getSelectedItem());
                    }
                }
                break;
            }
        }
    }
}
