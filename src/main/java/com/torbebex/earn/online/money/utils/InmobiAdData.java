/*
 * loadInmobiAds fills these from an InMobiNative and keeps the ad itself in inNative.
 */
package com.torbebex.earn.online.money.utils;

import com.inmobi.ads.InMobiNative;

/**
 * One native ad entry; text fields start null.
 */
public class InmobiAdData {
    public String title, description, install_txt, imageUrl;
    public InMobiNative inNative;
}
