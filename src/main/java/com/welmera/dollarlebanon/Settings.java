/*
 * Shows the user's settings. onCreate reads the "userInfo" preferences, styles the toolbar, finds
 * the views and wires the logout button. It registers a Firebase listener on the "users" node that
 * queues a select-user request whenever that data is read. The request hands results to an
 * EventLoader and failures to an EventsCleanupCallback, both built from this activity. The name
 * field and save button are locked once "name_changed" is stored as true, and they are revealed
 * and wired only for a signed-in user.
 */
package com.welmera.dollarlebanon;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.adapters.MultiActionClickListener;
import app.callbacks.EventLoader;
import app.callbacks.EventsCleanupCallback;
import callbacks.SelectUserRequest;
import app.callbacks.SettingsClickListener;
import app.callbacks.ToolbarStyler;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;

import app.models.ChatUser;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;


import base.BaseActivity;

public class Settings extends BaseActivity {
    public static final int defaultFlags = 0;
    public RequestQueue messageQueue;
    public RequestQueue requestQueue;
    public RequestQueue profileQueue;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView messageText;
    public EditText nameInput;
    public TextView phoneText;
    public MaterialButton saveButton;
    public MaterialButton logoutButton;
    public ArrayList<ChatUser> userList;
    public Toolbar toolbar;
    public boolean nameLocked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The editor and the reader both use the same private "userInfo" file, so values committed
        // through prefsEditor are the ones prefs reads back.
        prefsEditor=getSharedPreferences("userInfo",MODE_PRIVATE).edit();
        prefs=getSharedPreferences("userInfo",MODE_PRIVATE);
        toolbar=findViewById(R.id.generalToolbar);
        new ToolbarStyler(this).setupToolbar(toolbar, "" + getText(R.string.settings));
        toolbar.setTitleTextColor(ColorStateList.valueOf(Color.WHITE));
        userList=new ArrayList<>();
        profileQueue = Volley.newRequestQueue(this);
        messageQueue = Volley.newRequestQueue(this);
        requestQueue = Volley.newRequestQueue(this);
        logoutButton=findViewById(R.id.btn_logout);
        messageText=findViewById(R.id.text_message);
        saveButton=findViewById(R.id.btn_save);
        nameInput=findViewById(R.id.text_name);
        messageText=findViewById(R.id.text_message);
        phoneText=findViewById(R.id.text_phone);
        // The anonymous listener below reaches this activity and its requestQueue through t.
        final Settings t=this;
        // A missing "name_changed" key defaults to false, so the name field and save button stay
        // enabled until the flag is written.
        if(prefs.getBoolean("name_changed",false)){
            nameInput.setEnabled(false);
            saveButton.setEnabled(false);
            messageText.setText(getString(R.string.ms2));
        }
        logoutButton.setOnClickListener(new MultiActionClickListener(this, 2));
        // Firebase calls onDataChange once with the current data right after registration and
        // again on each change, so the first read queues a request too.
        FirebaseDatabase.getInstance().getReference().child("users").addValueEventListener(new ValueEventListener() {

            @Override
            public final void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                Request<String> req=new SelectUserRequest("https://api.example/dollar/" + "select_user.php?key=" + ApiKeys.key(), new EventLoader(t,t), new EventsCleanupCallback(t));
                // With this flag set, Volley's retry policy also retries server error responses,
                // not only timeouts.
                req.setShouldRetryServerErrors(true);
                t.requestQueue.add(req);
            }

            @Override
            public final void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        // With nobody signed in, the name, phone and save views keep their layout visibility and
        // the save button gets no listener.
        if(FirebaseAuth.getInstance().getCurrentUser()!=null){
            nameInput.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            phoneText.setText(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
            saveButton.setOnClickListener(new SettingsClickListener(this, 1));
        }
    }
}
