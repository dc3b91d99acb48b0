package com.welmera.dollarlebanon;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdConfigStore;
import app.callbacks.MultiClickListener;
import app.callbacks.ToolbarStyler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;

import f.h_2;

import h9.o_2;

import i3.p;

import j3.k_2;

/**
 * Contact form screen. The mail field is prefilled from the signed-in user when there is one.
 */
public class SendContact extends h_2 {
    public static final int defaultFlags = 0;
    public AdConfigStore sessionHelper;
    public Toolbar toolbar;
    public o_2 currentUser;
    public CircularProgressIndicator progressIndicator;
    public EditText mailInput;
    public MaterialButton sendButton;
    public p requestQueue;
    public EditText descriptionInput;
    public androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        sessionHelper = new AdConfigStore(this);
        requestQueue = k_2.a(this);
        currentUser = FirebaseAuth.getInstance().f;
        toolbar = findViewById(R.id.generalToolbar);
        mailInput = findViewById(R.id.mail);
        descriptionInput = findViewById(R.id.description);
        sendButton = findViewById(R.id.btn_send);
        progressIndicator = findViewById(R.id.progress_circular);
        new ToolbarStyler(this).setupToolbar(toolbar, getString(R.string.contact));
        // With no signed-in user, the mail field stays empty and the user fills it in by hand.
        if(currentUser!=null){
            mailInput.setText(currentUser.b0());
        }
        sendButton.setOnClickListener(new MultiClickListener(this, 1));
    }

    /**
     * Shows a short toast. Callers can report results without building their own Toast.
     */
    public final void showMessage(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
}
