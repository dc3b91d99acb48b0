package app.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;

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
        // kind 0 dismisses the AlertDialog; any other kind resends the code for the SignIn screen.
        int i = this.kind;
        Object obj = this.owner;
        if (i == 0) {
            ((AlertDialog) obj).dismiss();
            return;
        }
        SignIn s = (SignIn) obj;
        h9.w_2 token = s.resendToken;
        FirebaseAuth auth = s.auth;
        Objects.requireNonNull(auth, "null reference");
        // Code and number are trimmed and joined with no separator: "+1" and "5550100" give
        // "+15550100".
        String phone = (s.countryCodeInput.getText().toString().trim()
                + s.phoneInput.getText().toString().trim());
        // Converting seconds to seconds leaves 60, inside the 0 to 120 range checked below.
        long timeout = TimeUnit.SECONDS.convert(60L, TimeUnit.SECONDS);
        h9.x_2 callbacks = s.callbacks;
        m6.p.i(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        m6.p.i(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        p7.z_2 executor = p7.k_2.a;
        if (timeout < 0 || timeout > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        m6.p.f(phone, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Objects.requireNonNull(auth);
        m6.p.e(phone);
        h9.x_2 callbacks2 = callbacks;
        Objects.requireNonNull(s, "null reference");
        // A stored resend token forces the send below even when the earlier check would skip it.
        boolean hasResendToken = token != null;
        // Sends the verification code unless the check below already handled the request.
        if (hasResendToken || !d7.ii.c(phone, callbacks2, s, executor)) {
            auth.m.a(auth, phone, s, auth.h()).c(new h9.o0_2(auth, phone, timeout, callbacks2, s, executor, hasResendToken));
        }
        // Resend is disabled and dimmed to half opacity right after the request, before the
        // countdown starts.
        s.resendButton.setEnabled(false);
        s.resendButton.setAlpha(0.5f);
        s.startCountdown();
    }
}
