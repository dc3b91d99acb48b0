/*
 * Starts an interstitial load through the given loader and records that loader in the adapter's
 * loadedAds map under the request's placement id once it reports a loaded ad.
 */
package ads.scar;

import loader.InterstitialLoader;
import model.AdLoadListener;
import model.AdRequest;

public final class InterstitialLoadTask implements Runnable {

    public final ScarAdapter adapter;
    public final InterstitialLoader loader;
    public final AdRequest request;

    public InterstitialLoadTask(ScarAdapter adapter, InterstitialLoader loader, AdRequest request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        // Only onAdLoaded is overridden, so a load that never reports success leaves loadedAds
        // unchanged.
        loader.loadAd(
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        adapter.loadedAds.put(request.placementId, loader);
                    }
                });
    }
}
