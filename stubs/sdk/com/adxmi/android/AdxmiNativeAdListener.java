// Stand-in for the Adxmi native ad listener.
package com.adxmi.android;

public interface AdxmiNativeAdListener {

    void onLoadSuccess(AdxmiNativeAd adxmiNativeAd);

    void onLoadError(AdxmiNativeAd adxmiNativeAd, AdError error);

    void onImpress(AdxmiNativeAd adxmiNativeAd);

    void onClick(AdxmiNativeAd adxmiNativeAd);
}
