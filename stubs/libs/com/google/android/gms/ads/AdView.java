// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView), the banner: no ad server; a loaded banner is a plain "Ad" strip, and a tap on it reports clicked, opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private AdListener adListener;
    private TextView banner;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Checks no ad size or unit id; the library's AdView throws IllegalStateException when either
     * is unset.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner == null) {
                banner = new TextView(getContext());
                banner.setText("Ad");
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.BLACK);
                banner.setBackgroundColor(Color.rgb(255, 236, 179));
                banner.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
                // Clicked, opened and closed fire together here, since no ad page opens.
                banner.setOnClickListener(v -> {
                    AdListener l = adListener;
                    if (l != null) {
                        l.onAdClicked();
                        l.onAdOpened();
                        l.onAdClosed();
                    }
                });
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            AdListener l = adListener;
            if (l != null) {
                l.onAdLoaded();
                l.onAdImpression();
            }
        });
    }
}
