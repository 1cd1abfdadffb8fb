/*
 * Holder for one Adxmi native ad; AdxmiAdLoader fills title, description and both ad fields,
 * setting both to the same object.
 */
package com.torbebex.earn.online.money.utils;

import android.graphics.Bitmap;

import com.adxmi.android.AdxmiNativeAd;

public class AdxmiAdData {

    public String title = "";
    public String discription = "";
    public Bitmap icon;
    public AdxmiNativeAd mNativeAd;
    public AdxmiNativeAd adxmiNativeAd;


}
