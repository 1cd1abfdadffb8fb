// Stand-in for an InMobi native ad: loads one entry of the seed's inmobi ads.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class InMobiNative {

    /** The answer of {@link #load}. */
    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative inMobiNative);

        void onAdLoadFailed(InMobiNative inMobiNative, String error);
    }

    private final Context context;
    private final NativeAdListener listener;
    private JsonObject ad;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        // placementId is not kept: every instance draws from the seed's inmobi list.
        this.context = context;
        this.listener = listener;
    }

    /** Answers later on the main looper: onAdLoadSucceeded, or onAdLoadFailed with "NO_FILL". */
    public void load() {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                ad = StandInData.nextAd("inmobi");
                if (ad == null) {
                    listener.onAdLoadFailed(InMobiNative.this, "NO_FILL");
                } else {
                    listener.onAdLoadSucceeded(InMobiNative.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return StandInData.text(ad, "title");
    }

    public String getAdDescription() {
        return StandInData.text(ad, "description");
    }

    public String getAdIconUrl() {
        return StandInData.text(ad, "icon");
    }

    public String getAdCtaText() {
        return StandInData.text(ad, "cta");
    }

    /** Opens the ad's link. */
    public void reportAdClickAndOpenLandingPage() {
        // Only opens the link here, with no click reporting as InMobi does.
        StandInData.open(context, StandInData.text(ad, "link"));
    }

    /** Ties the ad to its view for impressions; nothing to do here. */
    public static void bind(View view, InMobiNative inMobiNative) {
    }
}
