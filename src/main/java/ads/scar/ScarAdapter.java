/*
 * Builds a fresh interstitial or rewarded loader per request, seeds it with the CachedAd that the
 * cache holds for the request's placement id, and passes a task wrapping that loader to k_2.j. The
 * cache is shared with the CacheStore assigned to store, and successful loads are recorded in
 * loadedAds by the tasks.
 */
package ads.scar;

import android.content.Context;

import androidx.activity.k_2;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;

import util.BoundedMap;
import cache.CacheStore;
import cache.CachedAd;
import loader.InterstitialLoader;
import loader.RewardedLoader;
import adapter.AdapterConfig;
import adapter.BaseAdapter2;
import model.AdRequest;

public final class ScarAdapter extends BaseAdapter2 {

    /**
     * One instance serves both load methods and the CacheStore, so entries stored through the
     * store are what the loaders get seeded with.
     */
    public BoundedMap cache = new BoundedMap(3);

    public ScarAdapter(AdapterConfig config) {
        super(config);
        store = new CacheStore(cache);
    }

    @Override
    public void loadInterstitialAd(
            Context context,
            AdRequest request,
            ScarInterstitialAdHandler scarInterstitialAdHandler) {
        InterstitialLoader interstitialLoader =
                new InterstitialLoader(
                        context,
                        (CachedAd) ((Map) cache.map).get(request.placementId),
                        request,
                        config,
                        scarInterstitialAdHandler);
        // Construction happens here on the caller's thread; the task itself only calls loadAd and
        // records success.
        k_2.j(new InterstitialLoadTask(this, interstitialLoader, request));
    }

    @Override
    public void loadRewardedAd(
            Context context, AdRequest request, ScarRewardedAdHandler scarRewardedAdHandler) {
        RewardedLoader rewardedLoader =
                new RewardedLoader(
                        context,
                        (CachedAd) ((Map) cache.map).get(request.placementId),
                        request,
                        config,
                        scarRewardedAdHandler);
        k_2.j(new RewardedLoadTask(this, rewardedLoader, request));
    }
}
