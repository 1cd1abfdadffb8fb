// Stand-in for an Adxmi native ad: loads one entry of the seed's adxmi ads.
package com.adxmi.android;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class AdxmiNativeAd {

    private AdxmiNativeAdListener listener;
    private JsonObject ad;

    /**
     * The context and slot id are ignored, unlike the real SDK, which requests an ad for that
     * slot; here each load takes the next seeded adxmi entry.
     */
    public AdxmiNativeAd(Context context, String slotId) {
    }

    public void setNativeListener(AdxmiNativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers later on the main looper: onLoadSuccess, or onLoadError when there is no ad (no fill). */
    public void load() {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                ad = StandInData.nextAd("adxmi");
                if (ad == null) {
                    listener.onLoadError(AdxmiNativeAd.this, new AdError());
                } else {
                    listener.onLoadSuccess(AdxmiNativeAd.this);
                }
            }
        });
    }

    public String getTitle() {
        return StandInData.text(ad, "title");
    }

    public String getDescription() {
        return StandInData.text(ad, "description");
    }

    /** Shows a plain placeholder (no download). */
    public void displayIcon(ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(StandInData.PLACEHOLDER_COLOR));
    }

    /** A click on the view opens the ad's link and tells the listener. */
    public void registerActionView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StandInData.open(v.getContext(), StandInData.text(ad, "link"));
                if (listener != null) {
                    listener.onClick(AdxmiNativeAd.this);
                }
            }
        });
    }
}
