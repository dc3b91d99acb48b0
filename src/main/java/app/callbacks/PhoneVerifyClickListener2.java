package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.SignIn;
import com.google.firebase.auth.FirebaseAuth;

import d7.ii;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PhoneVerifyClickListener2 implements View.OnClickListener {
    public final SignIn signIn;
    public final androidx.appcompat.app.b_2 dialog;

    public PhoneVerifyClickListener2(SignIn signIn, androidx.appcompat.app.b_2 dialog) {
        this.signIn = signIn;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        f.q_2 d = dialog;
        SignIn instance = signIn;
        FirebaseAuth firebaseAuth = instance.auth;
        Objects.requireNonNull(firebaseAuth, "null reference");
        // Country code and number are each trimmed, then joined with no separator, e.g. "+1" and
        // "5550100" give "+15550100".
        String phone = instance.countryCodeInput.getText().toString().trim() + instance.phoneInput.getText().toString().trim();
        Long tout = 60L;
        // Converting seconds to seconds keeps 60 unchanged. The value must lie within 0 to 120, or
        // IllegalArgumentException is thrown.
        Long timeout = TimeUnit.SECONDS.convert(tout.longValue(), TimeUnit.SECONDS);
        h9.x_2 callbacks = instance.callbacks;
        m6.p.i(timeout, "You must specify an auto-retrieval timeout; please call #setTimeout()");
        m6.p.i(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
        p7.z_2 executor = p7.k_2.a;
        if (timeout.longValue() < 0 || timeout.longValue() > 120) {
            throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
        }
        m6.p.f(phone, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
        Objects.requireNonNull(firebaseAuth);
        m6.p.e(phone);
        long timeoutSeconds = timeout.longValue();
        Objects.requireNonNull(instance, "null reference");
        // The FirebaseAuth request is sent only when ii.c returns false.
        if (!ii.c(phone, callbacks, instance, executor)) {
            firebaseAuth.m.a(firebaseAuth, phone, instance, firebaseAuth.h())
                    .c(new h9.o0_2(firebaseAuth, phone, timeoutSeconds, callbacks, instance, executor, false));
        }
        // Phone entry views hide and code entry views show however the request turns out. The
        // dialog is dismissed last.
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
