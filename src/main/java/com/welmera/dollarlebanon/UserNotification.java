package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import app.adapters.NotificationAdapter;

import base.BaseActivity;

import com.google.firebase.auth.FirebaseAuth;

import models.Notification;

import i3.n;
import i3.p;

import j3.i_2;
import j3.k_2;

import java.util.ArrayList;

import k9.f_2;
import k9.m_2;

import app.callbacks.NotificationListResponseListener;
import app.callbacks.NotificationSupplier;
import app.callbacks.ToolbarStyler;

public class UserNotification extends BaseActivity {

    //define RecyclerView list adapter
    public NotificationAdapter messageAdapter;

    public Toolbar toolbar;
    public p requestQueue;
    public RecyclerView messageView;

    public ArrayList<Notification> messages;
    public static final int initialValue = 0;

    //method will execute when view started
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //default method
        setContentView(R.layout.activity_user_notification);
        requestQueue = k_2.a(UserNotification.this);
        toolbar = findViewById(R.id.generalToolbar);
        new ToolbarStyler(UserNotification.this).setupToolbar(toolbar, "" + getText(R.string.notifications));
        messageView = findViewById(R.id.recyclerView);
        FirebaseAuth auth = FirebaseAuth.getInstance();

        messages = new ArrayList<>();

        //when click on back button
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 3));

        //get user uid to grab him message on database
        final String userId = (auth.f) == null ? null : (auth.f).b0();

        //get messages table from database for auth user only by uid
        f_2.a().b().b("user_message").a(new m_2() {
            @Override
            public final void a() {
                n apiRequest = new i_2(0,
                        new StringBuilder().append("https://rates-server.example/dollar/").append("select_user_messages_where.php?key=")
                                .append(apiKeys.key()).append("&id=").append(userId).toString(),
                        new NotificationListResponseListener(UserNotification.this,  UserNotification.this),
                        new NotificationSupplier(UserNotification.this));
                apiRequest.B = true;
                requestQueue.a(apiRequest);
            }

            @Override
            public final void b() {
            }
        });
    }
}
