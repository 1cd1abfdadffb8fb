// Stand-in for the Facebook Audience Network ads manager: loads a batch of the seed's facebook ads.
package com.facebook.ads;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

import java.util.ArrayList;

public class NativeAdsManager {

    /** The answer of {@link #loadAds}. */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final int count;
    private Listener listener;
    private final ArrayList<NativeAd> ads = new ArrayList<>();
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        // The context and placementId are ignored, and ads come from the seed's facebook list,
        // where the Audience Network requests them for the placement.
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper: onAdsLoaded with count ads, or onAdError when there are none. */
    public void loadAds() {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                next = 0;
                for (JsonObject ad : StandInData.nextAds("facebook", count)) {
                    ads.add(new NativeAd(ad));
                }
                if (ads.isEmpty()) {
                    listener.onAdError(new AdError());
                } else {
                    listener.onAdsLoaded();
                }
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** The loaded ads one after another, going round again after the last; null before a load. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        return ads.get(next++ % ads.size());
    }
}
