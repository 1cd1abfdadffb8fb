/*
 * A mutable holder for one native ad's text, its rating and the AppLovinNativeAd object itself.
 */
package com.torbebex.earn.online.money.utils;

import com.applovin.nativeAds.AppLovinNativeAd;

/**
 * One native ad entry; text fields start null and StarRating starts at 0.
 */
public class ApplovinAdData {
    public String Title,DescriptionText, IconUrl,CtaText;
    public float StarRating;
    public AppLovinNativeAd nativeAd;
}
