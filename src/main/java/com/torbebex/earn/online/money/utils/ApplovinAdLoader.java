/*
 * Requests AppLovin native ads one at a time and turns each into an ApplovinAdData entry in a list
 * shared through SingletonClass. The constructor calls loadad, which shows a progress dialog and
 * starts a one-second handler loop. Each tick calls loadNativeAds, whose success callback moves to
 * the UI thread to read the ad, start precaching its resources, add the entry, refresh the shared
 * adapter and report an impression.
 */
package com.torbebex.earn.online.money.utils;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.FacebookSdk;

import java.util.List;

/**
 * Fills the shared mAppLovinAdsArrayList with native ads, one requested per second, and hides the
 * progress dialog once it holds six.
 */
public class ApplovinAdLoader {

    SingletonClass singletonInstance = SingletonClass.getInstance();
    /**
     * Built with the no-argument constructor, so ticks run on the looper of the thread that
     * creates the loader.
     */
    final Handler lHandler = new Handler();
    private AppLovinNativeAd nativeAd;
    private FragmentActivity mFragmentContext;
    /**
     * A separate instance, so this loader's progress dialog is tracked apart from the shared one.
     */
    AlertDialogs alertDialogs = new AlertDialogs();

    public ApplovinAdLoader(FragmentActivity mFragmentContext) {
        this.mFragmentContext = mFragmentContext;
        loadad();
    }

    public void loadad() {
        alertDialogs.onShowProgressDialog(mFragmentContext, true);
        // Keep requesting ads every second until six have been collected or the activity finishes
        lHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The size only grows in the UI-thread callback below, so ticks continue for as
                // long as loads fail or are still pending.
                if (singletonInstance.mAppLovinAdsArrayList.size() < 6 && !mFragmentContext.isFinishing()) {

                    // Reposted before the request so a slow or failed request does not stop the
                    // loop.
                    lHandler.postDelayed(this, 1000);
                    Log.e("Delay", "1223");
                    loadNativeAds(1);
                } else {
                    alertDialogs.onShowProgressDialog(mFragmentContext, false);


                }
            }
        }, 0);
    }


    public void loadNativeAds(int numAdsToLoad) {
        // The SDK instance is obtained with the application context held by FacebookSdk, so that
        // SDK must already be initialised.
        AppLovinSdk sdk = AppLovinSdk.getInstance(FacebookSdk.getApplicationContext());

        // Each call asks for numAdsToLoad ads, but the callback uses only the first one returned.
        sdk.getNativeAdService().loadNativeAds(numAdsToLoad, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(final List nativeAds) {
                Log.e("APPLOVIN ADS", "loaded");
                final ApplovinAdData item=new ApplovinAdData();
                // The rest runs on the UI thread because it notifies the shared adapter, which
                // must happen on the main thread.
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With numAdsToLoad of 1, index 0 is the single ad; the field is set first
                        // because precache reads it instead of taking a parameter.
                        nativeAd = (AppLovinNativeAd) nativeAds.get(0);
                        precache();

                        item.Title=nativeAd.getTitle();
                        item.DescriptionText=nativeAd.getDescriptionText();
                        // Parsing the URL and concatenating it with an empty string yields the
                        // URI's string form.
                        item.IconUrl=""+ Uri.parse(nativeAd.getIconUrl());
                        item.StarRating=nativeAd.getStarRating();
                        item.CtaText=nativeAd.getCtaText();
                        item.nativeAd=nativeAd;
                        singletonInstance.mAppLovinAdsArrayList.add(item);
                        singletonInstance.mAppLovinAdapter.notifyDataSetChanged();
                        // The impression is reported as soon as the entry is added, not when it is
                        // displayed.
                        trackImpression(nativeAd);
                    }
                });
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                Log.e("APPLOVIN ADS", "fail");
                // Hides the dialog while the handler loop keeps requesting; later ticks do not
                // show it again, since only loadad does.
                alertDialogs.onShowProgressDialog(mFragmentContext, false);
                // Code 204 only adds a second log line; every failure code is otherwise handled
                // the same way.
                if (errorCode == 204) {
                    Log.e("APPLOVIN ADS", "FAIL WITH NOFILL");
                }

            }
        });
    }

    /**
     * Acts on whatever ad the nativeAd field holds at call time; all four result callbacks are
     * empty.
     */
    public void precache() {
        AppLovinSdk sdk = AppLovinSdk.getInstance(FacebookSdk.getApplicationContext());

        sdk.getNativeAdService().precacheResources(nativeAd, new AppLovinNativeAdPrecacheListener() {
            @Override
            public void onNativeAdImagesPrecached(AppLovinNativeAd nativeAd) {
            }

            @Override
            public void onNativeAdVideoPreceached(AppLovinNativeAd nativeAd) {
            }

            @Override
            public void onNativeAdImagePrecachingFailed(AppLovinNativeAd nativeAd, int errorCode) {
            }

            @Override
            public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd nativeAd, int errorCode) {
            }
        });
    }

    private void trackImpression(AppLovinNativeAd ad) {
        // Postback success and failure are both ignored.
        ad.trackImpression(new AppLovinPostbackListener() {
            @Override
            public void onPostbackSuccess(final String url) {
            }

            @Override
            public void onPostbackFailure(final String url, final int errorCode) {
            }
        });
    }



}
