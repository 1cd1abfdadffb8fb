/*
 * Holder for one RevMob native ad, filled by RevMobAdLoader.showNative, which also keeps the ad
 * object itself in nativeObject.
 */
package com.torbebex.earn.online.money.utils;

import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

public class RevMobData {
    public String Title,DescriptionText, IconImageUrl,CallToAction;
    public float StarRating;
    public RMNativeAdObject nativeObject;
}
