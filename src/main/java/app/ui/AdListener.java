/*
 * Handles banner ad events for a VoteFragment. A click stores the current time, as epoch
 * milliseconds in text, under the "admob_banner" key of the owner's AdTimeTracker, and every other
 * ad event is ignored.
 */
package app.ui;

import app.ads.AdTimeTracker;

public final class AdListener extends com.google.android.gms.ads.AdListener {
    public final VoteFragment owner;

    public AdListener(VoteFragment owner) {
       this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        AdTimeTracker tracker = owner.adTimeTracker;
        String time = String.valueOf(System.currentTimeMillis());
        tracker.editor.putString("admob_banner", time);
        // apply() writes asynchronously, and owner.adTimeTracker must already be set when a click
        // arrives.
        tracker.editor.apply();

    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {

    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdLoaded() {

    }

    @Override
    public final void onAdOpened() {

    }






}
