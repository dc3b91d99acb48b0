/*
 * Handles clicks for three screens, choosing the action by kind. Kind 0 closes a Translate
 * activity. Kind 1 posts the chat text from a ChatFragment: signed-out users are sent to SignIn,
 * blank input shows a toast, and otherwise a request carrying the user's phone number and the text
 * is queued. Any other kind opens Activity_Chart through OthersFragment. The target is cast when
 * the click happens, so it must match the kind or the click throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;

import com.welmera.dollarlebanon.Activity_Chart;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SignIn;
import com.welmera.dollarlebanon.Translate;
import com.google.firebase.auth.FirebaseAuth;

import app.ui.ChatErrorListener;
import app.ui.ChatFragment;
import app.ui.ChatSendCallback;
import app.ui.OthersFragment;
import app.ui.PhoneDescriptionRequest;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Translate _this = (Translate) target;
                int i = Translate.initialValue;
                _this.finish();
                break;
            }
            case 1: {
                ChatFragment fragment = (ChatFragment) target;
                int i = ChatFragment.DEFAULT_INDEX;
                String str = "";
                // Signed-out users go to the SignIn screen, whatever the input holds.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    // The text is trimmed first, so input of only spaces counts as empty and falls
                    // to the toast branch.
                    if (!fragment.messageInput.getText().toString().trim().isEmpty()) {
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            str = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                        }
                        // The button is turned off before the request is queued, and nothing here
                        // turns it back on.
                        fragment.sendButton.setEnabled(false);
                        FragmentActivity activity = fragment.getActivity();
                        // The message is read again from the input field here, untrimmed. The
                        // phone number is passed both to the success callback and as a request
                        // parameter.
                        Request<String> phoneDescriptionRequest = new PhoneDescriptionRequest("https://backend.example/dollar/" + "insert_chat.php?key=" + fragment.adConfigStore.getAppVersion(), new ChatSendCallback(fragment, str, activity), new ChatErrorListener(fragment, activity), str, fragment.messageInput.getText().toString());
                        // With this set, Volley retries server errors as well as timeouts.
                        phoneDescriptionRequest.setShouldRetryServerErrors(true);
                        fragment.secondaryQueue.add(phoneDescriptionRequest);
                    } else if (fragment.getActivity() != null) {
                        // The toast needs an attached activity, so it is skipped when
                        // getActivity() returns null.
                        Toast.makeText(fragment.getActivity(), "" + fragment.getActivity().getText(R.string.center_text), 0).show();
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), SignIn.class));
                }
                break;
            }
            // Every kind other than 0 and 1 lands here.
            default: {
                OthersFragment oF = (OthersFragment) target;
                int i = OthersFragment.DEFAULT_ROW;
                oF.openScreen(Activity_Chart.class, "", true);
                break;
            }
        }
    }
}
