// Stand-in for the Adxmi ad view: a plain frame that layouts inflate and that the ad is loaded into.
package com.adxmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdxmiView extends FrameLayout {

    public AdxmiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing extra is drawn. */
    public void load(AdxmiNativeAd nativeAd) {
    }
}
