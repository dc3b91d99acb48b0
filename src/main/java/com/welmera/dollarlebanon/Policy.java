/*
 * Shows the privacy policy in a WebView. It picks the English page when the saved language is
 * exactly "en" and the Arabic page otherwise, including when no language prefs file exists. The
 * custom client hides the progress bar once a page finishes and keeps followed links inside the
 * same WebView. All of onCreate sits in one catch-all block, so a failure ends setup at that step
 * without crashing the activity.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import java.io.File;

import app.callbacks.PolicyAboutClickHandler;
import app.callbacks.ToolbarStyler;

public class Policy extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public String language;
    public WebView webView;
    public ProgressBar progressBar;
    public Toolbar toolbar;

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_policy);
            
            File prefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
            if (prefsFile.exists()) {
                SharedPreferences langPrefs = getSharedPreferences("lan", MODE_PRIVATE);
                language = langPrefs.getString("applan", "");
            } else {
                // Without the prefs file the language is null, not "", and loadPrivacyPage handles
                // that case.
                language = null;
            }
            
            toolbar = (Toolbar) findViewById(R.id.generalToolbar);
            ToolbarStyler toolbarStyler = new ToolbarStyler(this);
            toolbarStyler.setupToolbar((Toolbar) toolbar,
                    "" + getText(R.string.privacy_policy));
            
            progressBar = findViewById(R.id.progress);
            webView = findViewById(R.id.webview);

            // The client is set before the first load, so that page's onPageFinished is already
            // routed here and hides the bar.
            webView.setWebViewClient(new PolicyWebClient());
            loadPrivacyPage();
            
            toolbar.setNavigationOnClickListener(new PolicyAboutClickHandler(this, DEFAULT_STATE));
        } catch (Error | Exception e) {
        }
    }

    public final void loadPrivacyPage() {
        // Calling equals on the constant gives false for null instead of throwing. Null or any
        // language other than "en" loads the Arabic page.
        if ("en".equals(language)) {
            String url = "https://backend.example/dollar/privacy_en.html";
            webView.loadUrl(url);
            Log.d("devlog", url);
        } else {
            webView.loadUrl("https://backend.example/dollar/privacy_ar.html");
        }
    }

    public final class PolicyWebClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView webView, String url) {
            // Runs after every finished page, the first one included, so the bar hides once and
            // stays hidden.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true keeps every link in this WebView instead of
            // handing it to another app.
            webView.loadUrl(url);
            return true;
        }
    }
}
