// Stand-in for the StartApp native ad loader: loads entries of the seed's startapp ads.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.google.gson.JsonObject;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.torbebex.stubs.StandInData;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /** Answers later on the main looper: onReceiveAd with getAdsNumber() ads, or onFailedToReceiveAd when there are none. */
    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                for (JsonObject ad : StandInData.nextAds("startapp", preferences.getAdsNumber())) {
                    nativeAds.add(new NativeAdDetails(ad));
                }
                if (nativeAds.isEmpty()) {
                    // A fixed text here, whereas StartApp's error message describes the failure
                    // that occurred.
                    errorMessage = "No fill";
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                } else {
                    errorMessage = null;
                    listener.onReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
