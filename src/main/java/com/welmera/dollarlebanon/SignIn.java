/*
 * Drives a phone-number sign-in with Firebase. onCreate finds the phone, country code, code and
 * countdown views and attaches listeners built with this activity. Verification results arrive
 * through callbacks: onCodeSent stores the verification id and resend token,
 * onVerificationCompleted fills in a detected code and submits it, and onVerificationFailed
 * returns to MainActivity. signInWithCode combines the stored id with the typed code and hands the
 * sign-in result to a SignInResultHandler. The exit and confirm dialogs share one custom layout,
 * and startCountdown locks the resend button for a minute.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.adapters.ActionClickListener;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogDismissClickListener;
import app.callbacks.LogoutClickListener;
import app.callbacks.PhoneVerifyClickListener;
import app.callbacks.PhoneVerifyClickListener2;
import app.callbacks.SignInDismissClickListener;
import app.callbacks.SignInResultHandler;
import app.callbacks.ChartReportDialogClickListener;
import app.callbacks.ToolbarStyler;

import com.google.firebase.FirebaseException;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken;
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks;

import java.util.Locale;

import base.BaseActivity;

public class SignIn extends BaseActivity {
    public static final int defaultFlags = 0;
    public FirebaseAuth auth;
    public EditText codeInput;
    public EditText phoneInput;
    public String verificationId;
    public MaterialButton sendCodeButton;
    public Toolbar toolbar;
    public ForceResendingToken resendToken;
    public EditText countryCodeInput;
    public MaterialButton signInButton;
    public TextView countdownText;
    public TextView codeLabel;
    public MaterialButton resendButton;
    /**
     * Remaining countdown time in milliseconds; startCountdown resets it to 60000 and each tick
     * overwrites it with the time left.
     */
    public long countdownMillis = 60000;

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sign_in);
            toolbar = findViewById(R.id.generalToolbar);
            new ToolbarStyler(this).setupToolbar(toolbar, getText(R.string.sign_in) + "");
            codeInput = findViewById(R.id.gettingcode);
            phoneInput = findViewById(R.id.phno);
            signInButton = findViewById(R.id.signin);
            sendCodeButton = findViewById(R.id.sendcode);
            resendButton = findViewById(R.id.resend);
            countryCodeInput = findViewById(R.id.countrycode);
            countdownText = findViewById(R.id.countdown);
            codeLabel = findViewById(R.id.codelabel);
            toolbar.setTitleTextAppearance(this, R.style.toolbartitle);
            // The navigation icon and the send, sign-in and resend buttons each get a listener
            // holding this activity and a fixed integer.
            toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 1));
            auth = FirebaseAuth.getInstance();
            sendCodeButton.setOnClickListener(new ActionClickListener(this, 2));
            signInButton.setOnClickListener(new LogoutClickListener(this, 1));
            resendButton.setOnClickListener(new PhoneVerifyClickListener(this, 1));
        }
        catch (Error | Exception e){
            ;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes directly here; it always goes through showExitDialog.
        showExitDialog();
    }

    public final void showExitDialog() {
        // Only the GONE state shows the confirmation dialog; VISIBLE or INVISIBLE finishes the
        // activity at once.
        if(phoneInput.getVisibility() == View.GONE) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            View customLayout = View.inflate(this, R.layout.custom_dialog, null);
            TextView title = customLayout.findViewById(R.id.dialogtitle);
            TextView message = customLayout.findViewById(R.id.dialogmessage);
            ImageView logo = customLayout.findViewById(R.id.dialoglogo);
            com.google.android.material.button.MaterialButton b1 = customLayout.findViewById(R.id.b1);
            com.google.android.material.button.MaterialButton b2 = customLayout.findViewById(R.id.b2);
            builder.setView(customLayout);
            // The dialog is created before the button listeners so both can be handed the same
            // dialog instance.
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            logo.setImageDrawable(getResources().getDrawable(R.drawable.ic_warning));
            b1.setText(getText(R.string.exit) + "");
            b2.setText(getText(R.string.wait) + "");
            title.setText(getText(R.string.exit) + "");
            message.setText(getText(R.string.are_you_sure) + "");
            b1.setOnClickListener(new SignInDismissClickListener(this, dialog));
            b2.setOnClickListener(new DialogDismissClickListener(dialog, 0));
            dialog.show();
        }else{
            finish();
        }
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showConfirmDialog(Context context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        View customLayout = View.inflate(context, R.layout.custom_dialog, null);
        TextView title = customLayout.findViewById(R.id.dialogtitle);
        TextView message = customLayout.findViewById(R.id.dialogmessage);
        ImageView logo = customLayout.findViewById(R.id.dialoglogo);
        com.google.android.material.button.MaterialButton b1 = customLayout.findViewById(R.id.b1);
        com.google.android.material.button.MaterialButton b2 = customLayout.findViewById(R.id.b2);
        builder.setView(customLayout);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        logo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_round));
        b1.setText(getText(R.string.btn_yes) + "");
        b2.setText(getText(R.string.btn_no) + "");
        title.setText(getText(R.string.confirm) + "");
        // Example: country code " +1 " and phone "5550100" give "+15550100" on the first line,
        // then the description string; only the country code is trimmed.
        String messageText=countryCodeInput.getText().toString().trim() + phoneInput.getText().toString()+"\n" + getText(R.string.description_number_dialog);
        message.setText(messageText);
        // The yes button's listener gets this activity and the dialog; the no button's listener
        // gets the dialog and a fixed integer.
        b1.setOnClickListener(new PhoneVerifyClickListener2(this, dialog));
        b2.setOnClickListener(new ChartReportDialogClickListener(dialog, 3));
        dialog.show();
    }

    public final void submitCode() {
        // The emptiness check uses the raw text, so an input of only spaces passes and is trimmed
        // to "" before reaching signInWithCode.
        if (!codeInput.getText().toString().isEmpty()) signInWithCode(codeInput.getText().toString().trim());
        else
            Toast.makeText(this, "" + getText(R.string.enter_code), Toast.LENGTH_SHORT).show();
    }

    public final void signInWithCode(String code) {
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            // The sign-in result arrives later on the completion listener; nothing after this call
            // waits for it.
            auth.signInWithCredential(credential).addOnCompleteListener(new SignInResultHandler(this));
        }catch (IllegalArgumentException e){
            // No code was sent yet, or the code is blank: the user is told, as for a wrong code.
            Toast.makeText(this, "" + getText(R.string.incorrect_code), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void startCountdown() {
        countdownText.setText("01:00");
        // Resetting to 60 * 1000 makes each call run a fresh one-minute timer matching the "01:00"
        // text; each call starts a new CountDownTimer.
        countdownMillis = 60 * 1000;

        new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownMillis = millisUntilFinished;
                // The button is disabled and dimmed on every tick, so it stays off until onFinish
                // re-enables it.
                resendButton.setEnabled(false);
                resendButton.setAlpha(0.5f);
                // Example: 59400 ms left gives 59 whole seconds, so minutes 0 and seconds 59,
                // shown as "00:59"; integer division drops the partial second.
                int minutes = (int) (countdownMillis / 1_000) / 60;
                int seconds = (int) (countdownMillis / 1_000) % 60;
                // Locale.US keeps the digits in ASCII whatever the device language.
                @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.US, "%02d:%02d", minutes, seconds);
                countdownText.setText(timeLeft);
            }

            @Override
            public void onFinish() {
                // The button's full opacity and enabled state come back only when the whole minute
                // has run out.
                resendButton.setEnabled(true);
                resendButton.setAlpha(1.0f);
            }
        }.start();
    }

    public OnVerificationStateChangedCallbacks callbacks = new OnVerificationStateChangedCallbacks() {
        @Override
        public final void onCodeSent(String s, ForceResendingToken forceResendingToken) {
            // signInWithCode passes this id to getCredential; until this callback runs, the id
            // stays null.
            verificationId = s;
            resendToken = forceResendingToken;
        }

        @Override
        public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            // getSmsCode returns null when verification completes without an SMS code, such as
            // instant verification; then nothing is filled in or submitted.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                codeInput.setText(code);
                submitCode();
            }
        }

        @Override
        public final void onVerificationFailed(FirebaseException e) {
            // On failure the user sees the generic error toast, MainActivity is started, and this
            // screen finishes, so Back does not return to it.
            Toast.makeText(SignIn.this, "" + getText(R.string.error), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(SignIn.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

}
