/*
 * The action taken depends on the kind. Kind 0 signs the user out and restarts the main activity
 * with its own intent. Kind 1 makes the sign-in screen submit its code. Any other kind sends an up
 * vote from the vote fragment. Kind 0 is the confirm button of the logout dialog built by
 * LogoutDialogClickListener.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.ui.VoteFragment;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Objects;

public final class LogoutClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                final int defaultTab = MainActivity.DEFAULT_TAB;
                Objects.requireNonNull(activity);
                // Any sign-out failure is swallowed, so the restart below still runs.
                try {
                    FirebaseAuth.getInstance().signOut();
                } catch (Exception | Error e) {
                }
                // The intent is read before finish() and reused, so the relaunched activity
                // receives the same action and extras.
                Intent intent = activity.getIntent();
                activity.finish();
                activity.startActivity(intent);
                break;
            case 1:
                SignIn signIn = (SignIn) target;
                final int defaultInstance = SignIn.defaultFlags;
                signIn.submitCode();
                break;
            default:
                // Reached by every kind other than 0 and 1, so the target must then be a
                // VoteFragment.
                VoteFragment fragment = (VoteFragment) target;
                final int defaultVote = VoteFragment.DEFAULT_VOTE;
                fragment.sendVote("voteUp", fragment.getString(R.string.up), 1);
                break;
        }
    }

    public LogoutClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
