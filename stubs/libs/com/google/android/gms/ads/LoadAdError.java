// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): why an ad failed to load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
