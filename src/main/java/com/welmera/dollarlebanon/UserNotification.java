/*
 * Shows the signed-in user's notifications. onCreate sets up the layout, request queue, toolbar
 * and list view, then listens to the user_message node of the Firebase realtime database. Each
 * change under that node, including the first snapshot sent when the listener attaches, starts a
 * new HTTP request to the rates server filtered by the user's phone number. The reply goes to
 * NotificationListResponseListener and failures go to NotificationSupplier; both are given this
 * activity.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import app.adapters.NotificationAdapter;

import base.BaseActivity;

import com.google.firebase.auth.FirebaseAuth;

import app.models.NotificationItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.callbacks.NotificationListResponseListener;
import app.callbacks.NotificationSupplier;
import app.callbacks.ToolbarStyler;

public class UserNotification extends BaseActivity {

    //define RecyclerView list adapter
    public NotificationAdapter messageAdapter;

    public Toolbar toolbar;
    public RequestQueue requestQueue;
    public ApiKeys apiKeys = new ApiKeys();
    public RecyclerView messageView;

    public ArrayList<NotificationItem> messages;
    public static final int initialValue = 0;

    //method will execute when view started
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //default method
        setContentView(R.layout.activity_user_notification);
        // The queue must exist before the database listener is added, because onDataChange adds
        // every request to it.
        requestQueue = Volley.newRequestQueue(UserNotification.this);
        toolbar = findViewById(R.id.generalToolbar);
        new ToolbarStyler(UserNotification.this).setupToolbar(toolbar, "" + getText(R.string.notifications));
        messageView = findViewById(R.id.recyclerView);
        FirebaseAuth auth = FirebaseAuth.getInstance();

        messages = new ArrayList<>();

        //when click on back button
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 3));

        //get user uid to grab him message on database
        final String userId = (auth.getCurrentUser()) == null ? null : (auth.getCurrentUser()).getPhoneNumber();

        //get messages table from database for auth user only by uid
        FirebaseDatabase.getInstance().getReference().child("user_message").addValueEventListener(new ValueEventListener() {
            @Override
            public final void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                // Method code 0 is Volley's GET. The snapshot itself is never read: a change in
                // Firebase only triggers a refetch, and the server supplies the message data.
                Request<String> apiRequest = new StringRequest(0,
                        new StringBuilder().append("https://rates-server.example/dollar/").append("select_user_messages_where.php?key=")
                                .append(apiKeys.key()).append("&id=").append(Uri.encode(userId)).toString(),
                        new NotificationListResponseListener(UserNotification.this,  UserNotification.this),
                        new NotificationSupplier(UserNotification.this));
                // Server errors are retried under the request's retry policy instead of being
                // passed straight to the error listener.
                apiRequest.setShouldRetryServerErrors(true);
                requestQueue.add(apiRequest);
            }

            @Override
            public final void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
    }
}
