// Stand-in for Firebase Authentication (com.google.firebase.auth.PhoneAuthProvider): no SMS is sent; the code it makes is printed to the log, like a test number's.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final SecureRandom random = new SecureRandom();
    // verification id -> {phone number, code}
    private static final Map<String, String[]> sent = new HashMap<>();

    /**
     * Never calls onVerificationCompleted and ignores options.token, unlike the library, which can
     * complete by auto-retrieval and uses the token to force a resend.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        Handler main = new Handler(Looper.getMainLooper());
        String number = options.phoneNumber.replaceAll("[\\s-]", "");
        if (!number.startsWith("+")) {
            number = "+" + number;
        }
        if (!number.matches("\\+[0-9]{7,15}")) {
            final String given = options.phoneNumber;
            // Fails with a plain FirebaseException; the library reports a bad number as
            // FirebaseAuthInvalidCredentialsException.
            main.post(() -> callbacks.onVerificationFailed(
                    new FirebaseException("The format of the phone number provided is incorrect: " + given)));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1_000_000));
        synchronized (sent) {
            sent.put(verificationId, new String[]{number, code});
        }
        Log.i(TAG, "Verification code for " + number + ": " + code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || smsCode == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number the code was sent to, when the code matches the one sent under that id. */
    static String numberFor(String verificationId, String code) {
        synchronized (sent) {
            String[] entry = sent.get(verificationId);
            return entry != null && entry[1].equals(code) ? entry[0] : null;
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
