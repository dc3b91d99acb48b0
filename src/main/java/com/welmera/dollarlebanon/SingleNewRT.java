/*
 * Shows an article passed in the intent extras. The "content" text is rendered as HTML after some
 * fixed substrings are removed, the "url" page loads in a WebView, and the "icon" image loads into
 * a zoomable view through Glide. Links tapped in the page open in the same WebView.
 */
package com.welmera.dollarlebanon;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;

import base.BaseActivity;

import app.callbacks.ToolbarStyler;

public class SingleNewRT extends BaseActivity {

    public TextView textview;
    public WebView webview;
    public Bundle extras;
    public String message, url, icon;
    public PhotoView photoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_new_rt);

        textview = findViewById(R.id.textview);
        webview = findViewById(R.id.webview);
        photoView = findViewById(R.id.icon);
        Toolbar toolbar = findViewById(R.id.generalToolbar);
        ToolbarStyler ts = new ToolbarStyler(this);
        ts.setupToolbar(toolbar, "");

        extras = getIntent().getExtras();
        if (extras != null) {
            message = extras.getString("content");
            url = extras.getString("url");
            // Read but not kept.
            extras.getString("contentFull");
            icon = extras.getString("icon");
        }

        com.bumptech.glide.Glide.with(SingleNewRT.this).load(icon).into(photoView);

        webview.setWebViewClient(new UrlOverrideClient());
        // Needs a "content" extra; a null message makes replace throw here.
        textview.setText(Html.fromHtml(message.replace("تابعوا RT على", "").replace("AP ", "").replace("", "")));
        webview.loadUrl(url);
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    public static final class UrlOverrideClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this view and returning true keeps navigation inside the WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
