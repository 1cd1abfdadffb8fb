// Stand-in for one AppLovin native ad: an entry of the seed's applovin ads.
package com.applovin.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinPostbackListener;
import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class AppLovinNativeAd {

    private final JsonObject ad;

    AppLovinNativeAd(JsonObject ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return StandInData.text(ad, "title");
    }

    public String getDescriptionText() {
        return StandInData.text(ad, "description");
    }

    public String getIconUrl() {
        return StandInData.text(ad, "icon");
    }

    public float getStarRating() {
        return StandInData.number(ad, "rating");
    }

    public String getCtaText() {
        return StandInData.text(ad, "cta");
    }

    /** No impression postback is sent here; the listener is not called. */
    public void trackImpression(AppLovinPostbackListener listener) {
    }

    /** Opens the ad's link. */
    public void launchClickTarget(Context context) {
        StandInData.open(context, StandInData.text(ad, "link"));
    }
}
