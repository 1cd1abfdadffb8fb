// Stand-in for the Adxmi ad view: a plain frame that layouts inflate and that holds the loaded ad.
package com.adxmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdxmiView extends FrameLayout {

    private AdxmiNativeAd nativeAd;

    public AdxmiView(Context context) {
        super(context);
    }

    public AdxmiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the ad; nothing extra is drawn. */
    public void load(AdxmiNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
