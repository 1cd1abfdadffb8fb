// Stand-in for one RevMob native ad: an entry of the seed's revmob ads.
package rm.com.android.sdk.ads.nativeAd;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class RMNativeAdObject {

    private final JsonObject ad;

    public RMNativeAdObject(JsonObject ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return StandInData.text(ad, "title");
    }

    public String getDescription() {
        return StandInData.text(ad, "description");
    }

    public String getIconImageUrl() {
        return StandInData.text(ad, "icon");
    }

    public String getCallToAction() {
        return StandInData.text(ad, "cta");
    }

    public double getRatingStars() {
        return StandInData.number(ad, "rating");
    }

    /** Nothing to report here. */
    public void reportImpression(Context context) {
    }

    /** Opens the ad's link. */
    public void reportClick(Context context) {
        StandInData.open(context, StandInData.text(ad, "link"));
    }
}
