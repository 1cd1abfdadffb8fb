/*
 * Holder for one StartApp native ad: its text fields, rating, image bitmap and the NativeAdDetails
 * object itself.
 */
package com.torbebex.earn.online.money.utils;

import android.graphics.Bitmap;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;

public class StartAppData {
    public String Title,DescriptionText, ImageUrl,PackacgeName;
    public float StarRating;
    public Bitmap ImageBitmap;
    public NativeAdDetails nativeAd;
}
