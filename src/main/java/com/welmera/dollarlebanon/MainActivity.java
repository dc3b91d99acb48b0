/*
 * Hosts the main screen. It has a tab bar whose selection swaps one fragment into a container, a
 * drawer with language, notification, login and link buttons, and a toolbar with a notification
 * bell. onCreate works in order: it reads the saved language, opens the link screen if one is
 * pending, and takes the starting tab from the extras. It then syncs four push topics with the
 * "notification_3" prefs, writing them all as "yes" on first run, and only after that attaches the
 * checkbox listeners. A back press asks for confirmation through a custom dialog. Each resume may
 * show a non-cancelable update dialog, depending on a stored version number.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapters.ActionClickListener;
import app.adapters.MultiActionClickListener;

import base.AppHelper;
import base.BaseActivity;

import com.welmera.dollarlebanon.Ad.OpenLink;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import app.ui.AppsFragment;
import app.ui.ChatFragment;
import app.ui.MarketFragment;
import app.ui.NewsTabsFragment;
import app.ui.OthersFragment;
import app.ui.VoteFragment;

import com.android.volley.toolbox.Volley;

import java.io.File;

import state.AppState;


import app.callbacks.CctTransportHandler;
import app.callbacks.ClickDispatcher;
import app.callbacks.DialogClickListener;
import app.callbacks.DrawerToggleClickListener;
import app.callbacks.ChatToggleListener;
import app.callbacks.ConfirmDialogListener;
import app.callbacks.DollarToggleListener;
import app.callbacks.EconomySwitchListener;
import app.callbacks.ExitDialogClickListener;
import app.callbacks.FinishActivityOnClickListener;
import app.callbacks.LogoutDialogClickListener;
import app.callbacks.MarketSwitchListener;
import app.callbacks.MenuActionClickHandler;
import app.callbacks.MultiClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.NavigationClickListener2;
import app.callbacks.PasswordToggleClickHandler;
import app.callbacks.SettingsClickListener;
import app.callbacks.ShareClickListener;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public String language;
    /**
     * The tab opened on create. When extras exist, getInt("current") replaces it, and a missing
     * key gives 0.
     */
    public int currentTab = 0;
    public AppHelper appHelper;
    
    /**
     * Each of the four topics pairs with one "notification_3" key and one checkbox: dollar with
     * allCheckBox and pricesTopic, chat with chatCheckBox, market with offerCheckBox, and economy
     * with economyCheckBox and newsTopic.
     */
    public String pricesTopic = "server_prices";
    public String chatTopic = "server_chat";
    public String marketTopic = "server_market";
    public String newsTopic = "server_news";
    
    public MaterialButton rateButton, shareButton, moreButton, aboutButton;
    public MaterialButton privacyButton, englishButton, arabicButton;
    public MaterialButton loginButton, logoutButton;
    public CheckBox allCheckBox, chatCheckBox, offerCheckBox, economyCheckBox;
    
    public FrameLayout fragmentContainer;
    public DrawerLayout drawerLayout;
    public TextView userText;
    public TabLayout tabLayout;
    public Toolbar toolbar;

    /**
     * The subscribe call is asynchronous, and its returned task is not awaited. Any exception or
     * error thrown while starting it is swallowed, so the caller keeps going.
     */
    public final void subscribeTopic(String topic) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } catch (Exception | Error e) {
        }
    }

    /**
     * Same pattern as subscribeTopic: the call is not awaited, and any throwable is swallowed.
     */
    public final void unsubscribeTopic(String topic) {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        } catch (Exception | Error e) {
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so a back press only shows this dialog. Leaving is
        // up to the listener on the yes button.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.custom_dialog, null);
        TextView dialogTitle = dialogView.findViewById(R.id.dialogtitle);
        TextView dialogMessage = dialogView.findViewById(R.id.dialogmessage);
        ImageView dialogLogo = dialogView.findViewById(R.id.dialoglogo);
        MaterialButton yesButton = dialogView.findViewById(R.id.b1);
        MaterialButton noButton = dialogView.findViewById(R.id.b2);
        
        dialogBuilder.setView(dialogView);
        AlertDialog dialog = dialogBuilder.create();
        
        dialogLogo.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher_round));
        // Appending "" turns the CharSequence from getText into a plain String, which drops any
        // styled spans.
        yesButton.setText(getText(R.string.btn_yes) + "");
        noButton.setText(getText(R.string.btn_no) + "");
        dialogTitle.setText(getText(R.string.title_dialog_exit) + "");
        dialogMessage.setText(getText(R.string.description_dialog_exit) + "");
        
        yesButton.setOnClickListener(new ExitDialogClickListener(this, dialog));
        noButton.setOnClickListener(new DialogClickListener(dialog, DEFAULT_TAB));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Volley.newRequestQueue(this);
        Volley.newRequestQueue(this);
        
        appHelper = new AppHelper(this);

        // language is "en" when no language was ever saved, the default the tabs write back, so
        // the English button is checked.
        File prefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        if (prefsFile.exists()) {
            SharedPreferences langPrefs = getSharedPreferences("lan", MODE_PRIVATE);
            // If the prefs file exists but has no applan key, the value is "". The English check
            // further down needs exactly "en", so this case checks the Arabic button.
            language = langPrefs.getString("applan", "");
        } else {
            language = "en";
        }
        
        // A pendingAction of "9" is a one-shot request to open the link screen. It is reset to "0"
        // before the activity starts, so a later onCreate won't open the screen again.
        if (AppState.pendingAction.equals("9")) {
            Intent intent = new Intent(MainActivity.this, OpenLink.class);
            AppState.pendingAction = "0";
            startActivity(intent);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when "current" is absent, so the first tab opens.
            currentTab = extras.getInt("current");
            extras.getString("version");
        }

        try {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // FCM topic names allow only letters, digits and a few symbols, which is why the
                // '+' is removed. For example, "+15550100" becomes the topic "15550100". A user
                // without a phone number gets no topic.
                String phoneNumber = FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
                if (phoneNumber != null) {
                    subscribeTopic(phoneNumber.replace("+", "") + "");
                }
            }
        } catch (Exception | Error e) {
        }

        getWindow().setStatusBarColor(getResources().getColor(R.color.color2));
        
        allCheckBox = findViewById(R.id.checkboxall);
        chatCheckBox = findViewById(R.id.checkboxchat);
        offerCheckBox = findViewById(R.id.checkboxoffer);
        economyCheckBox = findViewById(R.id.checkboxeconomy);
        tabLayout = findViewById(R.id.tablayout1);
        fragmentContainer = findViewById(R.id.viewpager2);
        drawerLayout = findViewById(R.id.mylayout);
        NavigationView navigationView = findViewById(R.id.navigationlayout);
        loginButton = findViewById(R.id.btnlogin);
        logoutButton = findViewById(R.id.btnlogout);
        toolbar = findViewById(R.id.toolbar);
        CheckBox checkbox = findViewById(R.id.checkbox);
        shareButton = findViewById(R.id.mshare);
        rateButton = findViewById(R.id.mrate);
        moreButton = findViewById(R.id.mmore);
        aboutButton = findViewById(R.id.mabout);
        MaterialButtonToggleGroup toggleGroup = findViewById(R.id.toggleG);
        arabicButton = findViewById(R.id.lanAr);
        englishButton = findViewById(R.id.lanEn);
        userText = findViewById(R.id.textuser);
        MaterialButtonToggleGroup toggleGroupRef = findViewById(R.id.toggleG);
        privacyButton = findViewById(R.id.mprivacy);

        // Whether the prefs file exists decides first run. On first run all four groups are saved
        // as "yes" and subscribed, but the checkboxes keep their layout defaults.
        final File notificationPrefs = new File(getApplicationInfo().dataDir + "/shared_prefs/notification_3.xml");
        if (!notificationPrefs.exists()) {
            SharedPreferences.Editor editor = getSharedPreferences("notification_3", MODE_PRIVATE).edit();
            editor.putString("dollar", "yes");
            editor.putString("economy", "yes");
            editor.putString("chat", "yes");
            editor.putString("market", "yes");
            subscribeTopic(pricesTopic);
            subscribeTopic(newsTopic);
            subscribeTopic(chatTopic);
            subscribeTopic(marketTopic);
            // apply updates the in-memory prefs at once and writes the file in the background.
            editor.apply();
        } else {
            SharedPreferences notificationSettings = getSharedPreferences("notification_3", MODE_PRIVATE);
            // A missing key gives null, which leaves that checkbox and its subscription as they
            // are. Any value other than "yes", including "no", unchecks the box and unsubscribes.
            String dollarPref = notificationSettings.getString("dollar", null);
            String chatPref = notificationSettings.getString("chat", null);
            String marketPref = notificationSettings.getString("market", null);
            String economyPref = notificationSettings.getString("economy", null);

            // These setChecked calls run before the change listeners are attached further down, so
            // restoring saved state does not trigger them.
            if (dollarPref != null) {
                if (dollarPref.equals("yes")) {
                    allCheckBox.setChecked(true);
                    subscribeTopic(pricesTopic);
                } else {
                    allCheckBox.setChecked(false);
                    unsubscribeTopic(pricesTopic);
                }
            }
            
            if (chatPref != null) {
                if (chatPref.equals("yes")) {
                    chatCheckBox.setChecked(true);
                    subscribeTopic(chatTopic);
                } else {
                    chatCheckBox.setChecked(false);
                    unsubscribeTopic(chatTopic);
                }
            }
            
            if (marketPref != null) {
                if (marketPref.equals("yes")) {
                    offerCheckBox.setChecked(true);
                    subscribeTopic(marketTopic);
                } else {
                    offerCheckBox.setChecked(false);
                    unsubscribeTopic(marketTopic);
                }
            }
            
            if (economyPref != null) {
                if (economyPref.equals("yes")) {
                    economyCheckBox.setChecked(true);
                    subscribeTopic(newsTopic);
                } else {
                    economyCheckBox.setChecked(false);
                    unsubscribeTopic(newsTopic);
                }
            }
        }

        toolbar.inflateMenu(R.menu.convertmenu);
        // The convertmenu must be inflated before setupNotificationBell runs, because that method
        // finds the bell item in this menu.
        toolbar.setOnMenuItemClickListener(new CctTransportHandler(this));
        logoutButton.setOnClickListener(new LogoutDialogClickListener(this, 0));
        loginButton.setOnClickListener(new NavigationClickListener(this, 0));
        privacyButton.setOnClickListener(new MultiActionClickListener(this, 1));

        try {
            // Mode 0 is MODE_PRIVATE. All four toggle listeners share one editor. A
            // NullPointerException anywhere in this block skips every later step in it. For
            // example, a missing bell view in setupNotificationBell means updateLoginState never
            // runs here.
            SharedPreferences.Editor notificationEditor = getSharedPreferences("notification_3", 0).edit();
            allCheckBox.setOnCheckedChangeListener(new DollarToggleListener(this, notificationEditor));
            chatCheckBox.setOnCheckedChangeListener(new ChatToggleListener(this, notificationEditor));
            offerCheckBox.setOnCheckedChangeListener(new MarketSwitchListener(this, notificationEditor));
            economyCheckBox.setOnCheckedChangeListener(new EconomySwitchListener(this, notificationEditor));
            
            setupNotificationBell();
            updateLoginState();
        } catch (NullPointerException e) {
        }

        englishButton.setOnClickListener(new SettingsClickListener(this, DEFAULT_TAB));
        arabicButton.setOnClickListener(new PasswordToggleClickHandler(this, 0));

        try {
            // Only exactly "en" checks English. Any other value, such as "", checks Arabic.
            if (language.equals("en")) {
                englishButton.setChecked(true);
            } else {
                arabicButton.setChecked(true);
            }
        } catch (Exception | Error e) {
        }
        
        shareButton.setOnClickListener(new ShareClickListener(this, DEFAULT_TAB));
        rateButton.setOnClickListener(new MultiClickListener(this, 0));
        moreButton.setOnClickListener(new MenuActionClickHandler(this, 0));
        aboutButton.setOnClickListener(new NavigationClickListener2(this, 0));

        // The first tab is shown and selected before the listener is added, so this initial
        // selectTab does not call showTab a second time.
        TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
        showTab(currentTab);
        tabLayout.selectTab(tab, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of selection reaches showTab. Tapping the current tab again hits
                // onTabReselected, which does nothing.
                showTab(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this, DEFAULT_TAB));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dialog is built on every resume but shown only when the stored version is above 69.
        // For example, "70" gives 70 > 69.0, so it shows. "69" or a missing key (default "1")
        // doesn't. It can't be cancelled, so the user has to press update or later.
        AlertDialog.Builder updateDialogBuilder = new AlertDialog.Builder(this);
        updateDialogBuilder.setIcon(R.mipmap.ic_launcher_round);
        updateDialogBuilder.setCancelable(false);
        updateDialogBuilder.setTitle(getString(R.string.update));
        updateDialogBuilder.setMessage(getString(R.string.newVersion));
        updateDialogBuilder.setPositiveButton(getString(R.string.updateNow), new ConfirmDialogListener(this));
        updateDialogBuilder.setNegativeButton(getString(R.string.later), new FinishActivityOnClickListener(this, updateDialogBuilder));
        SharedPreferences prefs = M.a;
        if (Integer.parseInt(prefs.getString("version", "1")) > 69.0f) {
            updateDialogBuilder.show();
        }
    }

    /**
     * replace removes whatever fragment the container holds and adds this one. commit runs
     * asynchronously. Any throwable is swallowed, including the IllegalStateException a commit
     * raises after the state is saved, so a tab change can't crash the screen.
     */
    public final void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.viewpager2, fragment, null);
            transaction.commit();
        } catch (Exception | Error e) {
        }
    }

    public final void showTab(int tabIndex) {
        // Positions 0 to 5 each map to one fragment, and any other index leaves the container
        // unchanged. Every call builds a new fragment instance, so going back to a tab rebuilds
        // it.
        if (tabIndex == 0) {
            showFragment(new VoteFragment());
        } else if (tabIndex == 1) {
            showFragment(new AppsFragment());
        } else if (tabIndex == 2) {
            showFragment(new ChatFragment());
        } else if (tabIndex == 3) {
            showFragment(new MarketFragment());
        } else if (tabIndex == 4) {
            showFragment(new NewsTabsFragment());
        } else if (tabIndex == 5) {
            showFragment(new OthersFragment());
        } 
    }

    @SuppressLint("SetTextI18n")
    public final void updateLoginState() {
        try {
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                userText.setText(getText(R.string.status_not_logged) + "");
                logoutButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
            } else {
                try {
                    userText.setText(FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber() + "");
                } catch (Error | Exception e) {
                }
                try {
                    logoutButton.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.GONE);
                } catch (Exception | Error e) {
                }
            }
        } catch (Exception | Error e) {
        }
    }

    public final void openAppStore() {
        // Tries the market: scheme first. If no app handles it, ActivityNotFoundException falls
        // back to the web listing for the same package. NO_HISTORY keeps the store screen out of
        // the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public final void setupNotificationBell() {
        // The bell's action view comes from the toolbar menu, so it needs convertmenu inflated
        // first. A missing item or view throws NullPointerException, which the caller's block in
        // onCreate catches. The badge image and the badge text get separate listeners, with ids 0
        // and 1.
        View bellItem = toolbar.getMenu().findItem(R.id.bell).getActionView();
        ImageView notificationBadge = bellItem.findViewById(R.id.imagebadge);
        notificationBadge.setOnClickListener(new ClickDispatcher(this, 0));
        TextView badgeText = bellItem.findViewById(R.id.textbadge);
        badgeText.setOnClickListener(new ActionClickListener(this, 1));
    }
}
