/*
 * Builds a contact form screen. onCreate inflates the layout, creates a Volley queue and an
 * AdConfigStore, reads the current Firebase user, and wires the send button to a
 * MultiClickListener given this activity. The inputs, progress indicator and queue are kept in
 * public fields. showMessage is a short toast helper.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class SendContact extends AppCompatActivity {
    public static final int defaultFlags = 0;
    public AdConfigStore sessionHelper;
    public Toolbar toolbar;
    public FirebaseUser currentUser;
    public CircularProgressIndicator progressIndicator;
    public EditText mailInput;
    public MaterialButton sendButton;
    public RequestQueue requestQueue;
    public EditText descriptionInput;
    public androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        sessionHelper = new AdConfigStore(this);
        requestQueue = Volley.newRequestQueue(this);
        // getCurrentUser returns null when nobody is signed in, so the mail field is prefilled
        // only after the null check below.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        toolbar = findViewById(R.id.generalToolbar);
        mailInput = findViewById(R.id.mail);
        descriptionInput = findViewById(R.id.description);
        sendButton = findViewById(R.id.btn_send);
        progressIndicator = findViewById(R.id.progress_circular);
        new ToolbarStyler(this).setupToolbar(toolbar, getString(R.string.contact));
        if(currentUser!=null){
            // The mail field is prefilled with the signed-in user's phone number, not an address;
            // with no user it keeps its layout default.
            mailInput.setText(currentUser.getPhoneNumber());
        }
        sendButton.setOnClickListener(new MultiClickListener(this, 1));
    }

    /**
     * Shows the message for Toast.LENGTH_SHORT, using this activity as the context.
     */
    public final void showMessage(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
}
