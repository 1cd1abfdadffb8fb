// Stand-in for a Facebook Audience Network native ad: one entry of the seed's facebook ads.
package com.facebook.ads;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class NativeAd {

    /** The ad's icon. */
    public static class Image {
    }

    private final JsonObject ad;

    NativeAd(JsonObject ad) {
        this.ad = ad;
    }

    public String getAdTitle() {
        return StandInData.text(ad, "title");
    }

    public String getAdBody() {
        return StandInData.text(ad, "description");
    }

    public String getAdCallToAction() {
        return StandInData.text(ad, "cta");
    }

    public Image getAdIcon() {
        // An empty Image here; the Audience Network Image carries the icon's URL, width and
        // height.
        return new Image();
    }

    /** Shows a plain placeholder (no download). */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(StandInData.PLACEHOLDER_COLOR));
    }

    /**
     * A touch released on the view opens the ad's link after the view's own click listener has run: the
     * view handles the release first (queuing its click), and the link opens after that click, since
     * starting an activity cancels a click still pending.
     */
    public void registerViewForInteraction(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                v.onTouchEvent(event);
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        StandInData.open(v.getContext(), StandInData.text(ad, "link"));
                    }
                });
                return true;
            }
        });
    }
}
