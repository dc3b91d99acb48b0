// Stand-in for Facebook Audience Network (com.facebook.ads.Ad): the ad an InterstitialAdListener's events name.
package com.facebook.ads;

public interface Ad {
}
