// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth), phone sign-in only: no auth server; the signed-in user is kept in the app's SharedPreferences.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth";
    private static FirebaseAuth instance;
    // Used only while no Application exists (plain JVM code); otherwise the preferences hold the user.
    private FirebaseUser memoryUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return memoryUser;
        }
        String phone = prefs.getString("phone", null);
        return phone == null ? null : new FirebaseUser(phone);
    }

    public void signOut() {
        memoryUser = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /** Succeeds when the credential carries the code that was sent for its verification id. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String number = PhoneAuthProvider.numberFor(phone.getVerificationId(), phone.getSmsCode());
        if (number == null) {
            source.setException(new FirebaseException("The sms verification code used to create the phone auth credential is invalid."));
            return source.getTask();
        }
        FirebaseUser user = new FirebaseUser(number);
        memoryUser = user;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("phone", user.getPhoneNumber()).apply();
        }
        source.setResult(new AuthResult());
        return source.getTask();
    }

    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
