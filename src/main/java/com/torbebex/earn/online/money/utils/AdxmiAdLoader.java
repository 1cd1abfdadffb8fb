/*
 * Collects native ads from the Adxmi SDK into a list shared through SingletonClass and refreshes
 * the shared adapter after each one. The constructor initialises the SDK, shows a progress dialog
 * and starts a handler loop that requests one ad per tick. Each successful load becomes an
 * AdxmiAdData entry with a shortened description, and errors add nothing.
 */
package com.torbebex.earn.online.money.utils;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.adxmi.android.AdError;
import com.adxmi.android.AdxmiNativeAd;
import com.adxmi.android.AdxmiNativeAdListener;
import com.adxmi.android.AdxmiSdk;

import java.util.StringTokenizer;

/**
 * Fills the shared mAdxmiAdsArrayList with native ads, showing a progress dialog until it holds six
 * entries.
 */
public class AdxmiAdLoader {
    SingletonClass singletonInstance = SingletonClass.getInstance();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the loader, and every tick runs there.
     */
    final Handler lHandler = new Handler();
    // Set  appId  and  appSecret
    private static final String mAppId = "YOUR_APP_ID";
    private static final String mAppSecret = "YOUR_APP_SECRET";
    private AdxmiNativeAd mNativeAd;
    private FragmentActivity mFragmentContext;
    private String mSlotId = "320196827882390264";
    /**
     * A fresh instance rather than the shared one, so this loader's progress dialog is tracked
     * apart from callers of getInstance.
     */
    AlertDialogs alertDialogs = new AlertDialogs();

    public AdxmiAdLoader(FragmentActivity mFragmentContext) {
        this.mFragmentContext = mFragmentContext;
        // The SDK is initialised before the loop's first request, which is posted below with no
        // delay.
        AdxmiSdk.init(mFragmentContext, mAppId, mAppSecret);
        AdxmiSdk.setUserId(mFragmentContext, "user@app.example");
        AdxmiSdk.setDebugLogEnable(true);
        alertDialogs.onShowProgressDialog(mFragmentContext, true);
        // Keep requesting ads every second until six have been collected or the activity finishes
        lHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (singletonInstance.mAdxmiAdsArrayList.size() < 6 && !mFragmentContext.isFinishing()) {

                    // Rescheduling comes before the request, so the loop keeps ticking while loads
                    // are pending; the count only grows in onLoadSuccess, so a failed load just
                    // leads to another request one second later.
                    lHandler.postDelayed(this, 1000);
                    Log.e("Delay", "1223");
                    // Each tick creates a new ad object that replaces the field; every one gets
                    // the same listener.
                    mNativeAd = new AdxmiNativeAd(mFragmentContext, mSlotId);
                    mNativeAd.setNativeListener(mAdxmiNativeAdListener);
                    mNativeAd.load();
                } else {
                    // Nothing is reposted here, so reaching this branch ends the loop.
                    alertDialogs.onShowProgressDialog(mFragmentContext, false);


                }
            }
        }, 0);
    }

    private AdxmiNativeAdListener mAdxmiNativeAdListener = new AdxmiNativeAdListener() {
        @Override
        public void onLoadSuccess(AdxmiNativeAd adxmiNativeAd) {

            AdxmiAdData item = new AdxmiAdData();
            String Description = "";
            // Keeps at most the first ten whitespace-separated words, each followed by a space: a
            // twelve-word description becomes its first ten words plus a trailing space, and a
            // three-word one keeps all three plus a trailing space.
            StringTokenizer st = new StringTokenizer(adxmiNativeAd.getDescription());
            for (int j = 0; j < 10 && st.hasMoreTokens(); j++) {

                Description += st.nextToken() + " ";
            }
            item.title = adxmiNativeAd.getTitle();
            item.discription = Description;
            item.mNativeAd = adxmiNativeAd;
            item.adxmiNativeAd = adxmiNativeAd;
            singletonInstance.mAdxmiAdsArrayList.add(item);
            // The shared adapter must already be set in SingletonClass before the first ad
            // arrives.
            singletonInstance.mAdxmiAdapter.notifyDataSetChanged();

        }

        // A failed load adds no entry, so the size check lets the loop request again on the next
        // tick.
        @Override
        public void onLoadError(AdxmiNativeAd adxmiNativeAd, AdError error) {
        }

        @Override
        public void onImpress(AdxmiNativeAd adxmiNativeAd) {
        }

        @Override
        public void onClick(AdxmiNativeAd adxmiNativeAd) {
        }


    };


}
