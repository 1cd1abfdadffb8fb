// Stand-in for one StartApp native ad: an entry of the seed's startapp ads.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class NativeAdDetails {

    private final JsonObject ad;
    private Bitmap imageBitmap;

    NativeAdDetails(JsonObject ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return StandInData.text(ad, "title");
    }

    public String getDescription() {
        return StandInData.text(ad, "description");
    }

    public String getImageUrl() {
        return StandInData.text(ad, "icon");
    }

    /** A small plain placeholder image (no download). */
    public Bitmap getImageBitmap() {
        if (imageBitmap == null) {
            // A 16 by 16 bitmap made once per ad, where StartApp returns the ad's own image.
            imageBitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            imageBitmap.eraseColor(StandInData.PLACEHOLDER_COLOR);
        }
        return imageBitmap;
    }

    public float getRating() {
        return StandInData.number(ad, "rating");
    }

    /** The entry's "package" ("" when absent). */
    public String getPackacgeName() {
        return StandInData.text(ad, "package");
    }

    /** Opens the ad's link. */
    public void sendClick(Context context) {
        StandInData.open(context, StandInData.text(ad, "link"));
    }
}
