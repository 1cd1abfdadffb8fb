// Stand-in for the RevMob SDK: caches one entry of the seed's revmob ads per placement.
package rm.com.android.sdk;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

import java.util.HashMap;
import java.util.Map;

import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

public final class Rm {

    private static final Map<String, RMNativeAdObject> cached = new HashMap<>();

    private Rm() {
    }

    /** Answers later on the main looper: onRmAdReceived once an ad is cached, or onRmAdNotReceived("No fill"). */
    public static void cacheNativeCustom(final String placement, final RmListener.Cache listener) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                JsonObject ad = StandInData.nextAd("revmob");
                if (ad == null) {
                    listener.onRmAdNotReceived("No fill");
                    return;
                }
                cached.put(placement, new RMNativeAdObject(ad));
                listener.onRmAdReceived();
            }
        });
    }

    public static boolean isNativeCustomLoaded(String placement) {
        return cached.containsKey(placement);
    }

    /** Hands out the ad cached for the placement (null when none) and clears it. */
    public static Object getNativeCustom(Context context, String placement, RmListener.Get listener) {
        return cached.remove(placement);
    }
}
