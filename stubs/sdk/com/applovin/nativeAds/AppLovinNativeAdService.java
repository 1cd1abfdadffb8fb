// Stand-in for the AppLovin native ad service: loads entries of the seed's applovin ads.
package com.applovin.nativeAds;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {

    /** Answers later on the main looper: onNativeAdsLoaded with count ads, or onNativeAdsFailedToLoad(204) when there are none. */
    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                List<AppLovinNativeAd> ads = new ArrayList<>();
                for (JsonObject ad : StandInData.nextAds("applovin", count)) {
                    ads.add(new AppLovinNativeAd(ad));
                }
                if (ads.isEmpty()) {
                    listener.onNativeAdsFailedToLoad(204);
                } else {
                    listener.onNativeAdsLoaded(ads);
                }
            }
        });
    }

    /** Nothing to download here: answers later on the main looper that the images are cached. */
    public void precacheResources(final AppLovinNativeAd nativeAd, final AppLovinNativeAdPrecacheListener listener) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdImagesPrecached(nativeAd);
            }
        });
    }
}
