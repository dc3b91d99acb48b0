/*
 * Sets up a screen for reporting a phone number. The number arrives in the "rphone" extra and is
 * displayed. The signed-in user's own phone, or null, is stored for the send step. The send button
 * and toolbar navigation are wired to listeners given this activity, which can reach the public
 * input, queue and indicator fields set here. All of onCreate runs in one catch-all block, so an
 * exception stops setup at that point without crashing.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;

import base.BaseActivity;

import app.ads.AdConfigStore;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import app.callbacks.ChartOrReportClickListener;
import app.callbacks.ChartReportDialogClickListener;
import app.callbacks.ToolbarStyler;

public class Report extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Starts as "". When extras exist, getString replaces it, and that gives null if the "rphone"
     * key is absent.
     */
    public String reportedPhone = "";
    public String userPhone;
    public EditText descriptionInput;
    public Toolbar toolbar;
    public MaterialButton sendButton;
    public AdConfigStore reporter;
    public RequestQueue requestQueue;
    public CircularProgressIndicator progressIndicator;
    public TextView reportedNumberText;

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_report);
            
            reporter = new AdConfigStore(this);
            toolbar = findViewById(R.id.generalToolbar);
            requestQueue = Volley.newRequestQueue(this);
            
            ToolbarStyler toolbarStyler = new ToolbarStyler(this);
            toolbarStyler.setupToolbar((Toolbar) toolbar,
                    "" + getText(R.string.report_number)); 
            
            sendButton = findViewById(R.id.sendreport);
            progressIndicator = findViewById(R.id.progress_circular);
            // Runs after setupToolbar, so this text appearance takes effect after any title style
            // applied there.
            toolbar.setTitleTextAppearance(this, R.style.textMain);
            reportedNumberText = findViewById(R.id.reportednumber);
            descriptionInput = findViewById(R.id.userdescription);
            
            toolbar.setNavigationOnClickListener(new ChartOrReportClickListener(this, 1));
            
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                reportedPhone = extras.getString("rphone");
            }
            
            reportedNumberText.setText(reportedPhone);
            
            // userPhone is null when no one is signed in, and also when the signed-in account has
            // no phone number.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                userPhone = null;
            } else {
                userPhone = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
            }
            
            // The listener gets id 2 and this activity, from which it can read descriptionInput,
            // userPhone and reportedPhone when the button is pressed.
            sendButton.setOnClickListener(new ChartReportDialogClickListener(this, 2));
        } catch (Error | Exception e) {
        }
    }
}
