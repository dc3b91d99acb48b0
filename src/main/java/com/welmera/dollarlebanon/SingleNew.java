/*
 * Shows one news item passed in the intent extras: its title, message and an image, which goes
 * both into the header image view and into a full-screen zoom dialog, then asks the backend for
 * the item's media list. onCreate builds the views and applies saved text sizes. It then stores
 * those sizes in sp in the int fields, which the click listeners share with textEditor. onResume
 * rereads the extras and applies the saved theme. loadNews uses requestQueue, so it only works
 * after onCreate has created the queue.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import base.BaseActivity;

import app.models.MediaItem;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.CctTransportHandler;
import app.callbacks.ShareClickListener;
import app.callbacks.MultiClickListener;
import app.callbacks.ActionClickHandler;
import app.callbacks.MenuActionClickHandler;
import app.callbacks.TextSizeClickListener;
import app.callbacks.DismissDialogClickListener;
import app.callbacks.SubmitOrShrinkClickListener;
import app.callbacks.IncreaseTextSizeClickListener;
import app.callbacks.ErrorLogListener2;
import app.callbacks.CurrencyOrMediaResponseHandler;
import app.callbacks.ToolbarStyler;

public class SingleNew extends BaseActivity {

    /**
     * Assigned 0 in the static block below rather than at the declaration.
     */
    public static final int DEFAULT_VALUE;
    public static final int NO_FLAGS = 0;

    public ShapeableImageView theme, theme_black;

    public ImageView icon;
    public BottomNavigationView bottomNavigationView;
    public TextView title, message, time, text_plus, text_mines, text_origin;
    public Toolbar generalToolbar;
    public CircularProgressIndicator progress_circular;
    public Dialog imageViewer;
    public RecyclerView recyclerView;
    public ScrollView main;
    public ArrayList<MediaItem> items;
    public SharedPreferences.Editor themeEditor;
    public RequestQueue requestQueue;
    public PhotoView zoomImages;
    /**
     * Current sizes in sp, truncated to whole numbers when onCreate computes them.
     */
    public int messageTextSize, titleTextSize, timeTextSize;
    public SharedPreferences.Editor textEditor;
    /**
     * Built from the extras in onCreate; copyShareText joins the date, title, message and store
     * link.
     */
    public String news_icon, modified, newsTitle, newsMessage, newsMedia_id, copyShareText;
    public String appLink = "https://play.google.com/store/apps/details?id=com.appmaker.dollarlebanon";

    static {
        DEFAULT_VALUE = 0;
    }

    @SuppressLint({"SetTextI18n", "CommitPrefEdits"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_single_new);
            // Created before loadNews is called at the end of onCreate, which adds its request to
            // this queue.
            requestQueue = Volley.newRequestQueue(SingleNew.this);
            themeEditor = getSharedPreferences("theme", MODE_PRIVATE).edit();
            // Full-screen dialog holding the zoomable image; zoomImages later gets the same
            // picture as icon.
            imageViewer = new Dialog(SingleNew.this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            imageViewer.setContentView(R.layout.layout_imageviewer);
            ImageView close = imageViewer.findViewById(R.id.close);
            zoomImages = imageViewer.findViewById(R.id.imageView);
            close.setOnClickListener(new DismissDialogClickListener(this));

            title = findViewById(R.id.new_title);

            main = findViewById(R.id.main);

            message = findViewById(R.id.new_message);

            time = findViewById(R.id.new_time);

            progress_circular = findViewById(R.id.progress_circular);

            icon = findViewById(R.id.new_image);

            text_plus = findViewById(R.id.text_plus);

            text_origin = findViewById(R.id.text_origin);

            text_mines = findViewById(R.id.text_mines);
            generalToolbar = findViewById(R.id.generalToolbar);
            theme = findViewById(R.id.theme);
            recyclerView = findViewById(R.id.recyclerView);
            theme_black = findViewById(R.id.theme_black);
            ToolbarStyler ts = new ToolbarStyler(this);
            ts.setupToolbar(generalToolbar, "");
            generalToolbar.setTitleTextAppearance(this, R.style.toolbartitle);
            generalToolbar.setTitle("");

            generalToolbar.setNavigationOnClickListener(new ActionClickHandler(this , 1));

            // Saved sizes are read only when the "text" preferences file already exists on disk;
            // keys t, ti and m hold the title, time and message sizes as strings. A stored value
            // that is not a number makes parseFloat throw, which ends setup at the catch below.
            if (new File(getApplicationInfo().dataDir + "/shared_prefs/text.xml").exists()) {
                SharedPreferences textSizes = getSharedPreferences("text", MODE_PRIVATE);
                String ts1 = textSizes.getString("t", null);
                String ts2 = textSizes.getString("ti", null);
                String ts3 = textSizes.getString("m", null);
                if (ts3 != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the stored numbers are
                    // scale-independent pixels.
                    message.setTextSize(2, Float.parseFloat(ts3));
                }
                if (ts2 != null) {
                    time.setTextSize(2, Float.parseFloat(ts2));
                }
                if (ts1 != null) {
                    title.setTextSize(2, Float.parseFloat(ts1));
                }
            }

            // getTextSize returns pixels, so dividing by scaledDensity gives sp: 48 px at a
            // scaledDensity of 3.0 gives 16, and 16.9 would be cut to 16.
            messageTextSize = (int) (message.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
            titleTextSize = (int) (title.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
            timeTextSize = (int) (time.getTextSize() / getResources().getDisplayMetrics().scaledDensity);

            // Edits the same "text" file read above, so sizes written through it are applied on
            // the next onCreate.
            textEditor = getSharedPreferences("text", MODE_PRIVATE).edit();

            text_plus.setOnClickListener(new IncreaseTextSizeClickListener(SingleNew.this));


            text_mines.setOnClickListener(new SubmitOrShrinkClickListener(this , 1));

            text_origin.setOnClickListener(new TextSizeClickListener(this , 1));
            bottomNavigationView = findViewById(R.id.bottomnavigation);
            // A null tint list keeps each menu icon's own colours.
            bottomNavigationView.setItemIconTintList(null);
            // Makes group 0 uncheckable, so a tapped item is not left highlighted.
            bottomNavigationView.getMenu().setGroupCheckable(0, false, true);
            bottomNavigationView.setOnItemSelectedListener(new CctTransportHandler(this));

            // Each missing key falls back to the string "null"; with no extras at all the fields
            // stay null.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The value is read but not kept.
                bundle.getString("id", "null");

                newsMedia_id = bundle.getString("media_id", "null");

                news_icon = bundle.getString("icon", "null");

                modified = bundle.getString("last_update", "null");

                newsTitle = bundle.getString("title", "null");

                newsMessage = bundle.getString("message", "null");

                title.setText(newsTitle);
                message.setText(newsMessage);
                // Both image views load the same file name from the news image folder.
                com.bumptech.glide.Glide.with(this).load("https://backend.example/dollar/news_images/" + news_icon).into(icon);
                com.bumptech.glide.Glide.with(this).load("https://backend.example/dollar/news_images/" + news_icon).into(zoomImages);
            }
            // With no extras the null fields are joined as the text "null".
            copyShareText = "آخر الأخبار \n" + modified + "\n\n" + newsTitle + "\n\n" + newsMessage + "\n\nحمّل تطبيق دولار لبنان لتكون على إطّلاع بآخر أسعار الدولار وأخبار الإقتصاد\n" + appLink;

            icon.setOnClickListener(new ShareClickListener(this , 1));
            theme.setOnClickListener(new MultiClickListener(this , 2));
            theme_black.setOnClickListener(new MenuActionClickHandler(this , 1));
            // Requests the media for this item; newsMedia_id is null here when the intent carried
            // no extras.
            loadNews(SingleNew.this, newsMedia_id);
        } catch (Error | Exception e) {
        }
    }

    @Override
    public final void onResume() {
        // Only the fields are refreshed from the extras; the views and copyShareText keep what
        // onCreate set.
        super.onResume();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            newsMedia_id = bundle.getString("media_id", "null");

            newsMessage = bundle.getString("message", "null");

            bundle.getString("id", "null");

            news_icon = bundle.getString("icon", "null");

            newsTitle = bundle.getString("title", "null");

            modified = bundle.getString("last_update", "null");
        }

        SharedPreferences sharedPreferences = getSharedPreferences("theme", MODE_PRIVATE);
        // Defaults to 1, so the light layout is used until another theme is saved.
        int myTheme = sharedPreferences.getInt("theme", 1);
        // Theme 1 shows theme_black and a white background with black text; any other value shows
        // theme and the color1 background with white text. The title is gold in both.
        if (myTheme == 1) {

            title.setTextColor(getResources().getColor(R.color.gold));
            theme.setVisibility(View.GONE);
            theme_black.setVisibility(View.VISIBLE);

            main.setBackgroundColor(getResources().getColor(R.color.white));

            message.setTextColor(getResources().getColor(R.color.black));

        } else {

            theme.setVisibility(View.VISIBLE);
            theme_black.setVisibility(View.GONE);

            title.setTextColor(getResources().getColor(R.color.gold));

            main.setBackgroundColor(getResources().getColor(R.color.color1));

            message.setTextColor(getResources().getColor(R.color.white));

        }
    }

    /**
     * Replaces items with a new empty list before each request. The activity argument is only
     * handed to the two handlers, and media_id is appended to the query without encoding.
     */
    public final void loadNews(Activity activity, String media_id) {
        items = new ArrayList<>();
        // method 0 is a GET request
        StringRequest sr = new StringRequest(0, "https://backend.example/dollar/" + "select_news_media.php?key=" + M.apiKey() + "&media_id=" + media_id, new CurrencyOrMediaResponseHandler(SingleNew.this , activity , 1), new ErrorLogListener2(activity , 1));
        // Volley runs the request off the main thread and passes the response to
        // CurrencyOrMediaResponseHandler with mode 1.
        requestQueue.add(sr);
    }
}
