/*
 * Completion listener for a Firebase sign-in: success greets the user, opens MainActivity and
 * closes SignIn, while failure shows an incorrect-code toast and stays on the screen.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SignIn;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class SignInResultHandler implements OnCompleteListener<AuthResult> {

    public final SignIn signIn;

    public SignInResultHandler(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public final void onComplete(Task task) {
        final SignIn sign = signIn;

        if (task.isSuccessful()) {
            // Prefixing "" turns the CharSequence returned by getText into a String for the toast.
            Toast.makeText(sign, "" + sign.getText(R.string.logged), Toast.LENGTH_SHORT).show();
            sign.startActivity(new Intent(sign, MainActivity.class));
            // Finishing SignIn removes it from the back stack, so Back from MainActivity does not
            // return here.
            sign.finish();
        } else {
            Toast.makeText(sign, "" + sign.getText(R.string.incorrect_code), Toast.LENGTH_SHORT).show();
        }
    }
}
