/*
 * Handles two clicks chosen by kind: 0 closes owner as an AlertDialog, any other value resends the
 * SMS code for the SignIn screen. The resend builds Firebase phone auth options from the entered
 * country code and number, the screen's callbacks and its resend token, starts verification, then
 * disables the resend button and starts a countdown.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PhoneVerifyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;


    public PhoneVerifyClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        Object obj = this.owner;
        if (i == 0) {
            ((AlertDialog) obj).dismiss();
            return;
        }
        SignIn s = (SignIn) obj;
        PhoneAuthProvider.ForceResendingToken token = s.resendToken;
        FirebaseAuth auth = s.auth;
        Objects.requireNonNull(auth, "null reference");
        // Country code and number are trimmed and joined with nothing between them, so "+1" and
        // "2025550100" give "+12025550100".
        String phone = (s.countryCodeInput.getText().toString().trim()
                + s.phoneInput.getText().toString().trim());
        // Converting 60 seconds to seconds gives 60, which lies inside the 0 to 120 range checked
        // below.
        long timeout = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = s.callbacks;
        if (timeout < 0 || timeout > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Objects.requireNonNull(auth);
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks2 = callbacks;
        Objects.requireNonNull(s, "null reference");
        boolean hasResendToken = token != null;
        PhoneAuthOptions.Builder options = PhoneAuthOptions.newBuilder(auth).setPhoneNumber(phone).setTimeout(timeout, TimeUnit.SECONDS).setActivity(s).setCallbacks(callbacks2);
        // The resend token is set only when a previous send supplied one.
        if (hasResendToken) options.setForceResendingToken(token);
        // Sends the verification code again.
        PhoneAuthProvider.verifyPhoneNumber(options.build());
        // The button is disabled and dimmed to half opacity before the countdown starts.
        s.resendButton.setEnabled(false);
        s.resendButton.setAlpha(0.5f);
        s.startCountdown();
    }
}
