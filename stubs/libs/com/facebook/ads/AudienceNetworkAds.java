// Stand-in for Facebook Audience Network (com.facebook.ads.AudienceNetworkAds): the SDK start-up; there is no ad server to reach.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
        // Nothing to start: the stand-in's ads need no SDK set-up.
    }
}
