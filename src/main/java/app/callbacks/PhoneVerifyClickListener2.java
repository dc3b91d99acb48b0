/*
 * Starts Firebase phone-number verification when its button is clicked, then moves the sign-in
 * screen from number entry to code entry. The number is the trimmed country code joined to the
 * trimmed local number, the SMS auto-retrieval timeout is 60 seconds, and the sign-in activity's
 * own callbacks receive the verification result. The dialog the listener was built with is
 * dismissed last.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import com.google.firebase.auth.PhoneAuthOptions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PhoneVerifyClickListener2 implements View.OnClickListener {
    public final SignIn signIn;
    public final AlertDialog dialog;

    public PhoneVerifyClickListener2(SignIn signIn, AlertDialog dialog) {
        this.signIn = signIn;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppCompatDialog d = dialog;
        SignIn instance = signIn;
        FirebaseAuth firebaseAuth = instance.auth;
        Objects.requireNonNull(firebaseAuth, "null reference");
        // A country code "+1" and a number "5551234" give "+15551234". Only the ends of each part
        // are trimmed, so inner spaces stay.
        String phone = instance.countryCodeInput.getText().toString().trim() + instance.phoneInput.getText().toString().trim();
        Long tout = 60L;
        // Converting seconds to seconds leaves 60, which lies inside the accepted 0 to 120 range,
        // so the check below passes.
        Long timeout = TimeUnit.SECONDS.convert(tout.longValue(), TimeUnit.SECONDS);
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = instance.callbacks;
        if (timeout.longValue() < 0 || timeout.longValue() > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        Objects.requireNonNull(firebaseAuth);
        long timeoutSeconds = timeout.longValue();
        Objects.requireNonNull(instance, "null reference");
        // The first code is sent without a resend token.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(firebaseAuth).setPhoneNumber(phone)
                .setTimeout(timeoutSeconds, TimeUnit.SECONDS).setActivity(instance).setCallbacks(callbacks).build());
        // The countdown starts and the code fields appear right after the request is sent, before
        // any callback has arrived.
        instance.startCountdown();
        instance.phoneInput.setVisibility(8);
        instance.sendCodeButton.setVisibility(8);
        instance.countryCodeInput.setVisibility(8);
        instance.resendButton.setVisibility(0);
        instance.codeLabel.setVisibility(0);
        instance.codeInput.setVisibility(0);
        instance.countdownText.setVisibility(0);
        d.dismiss();
    }
}
