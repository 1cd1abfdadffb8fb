/*
 * Collects RevMob native ads for the placement given to the constructor into a list shared through
 * SingletonClass. LoadAd shows a progress dialog and starts a one-second handler loop; each tick
 * calls cacheNative, whose success callback runs showNative to fetch the cached ad, copy its
 * fields into a RevMobData entry, refresh the shared adapter and report an impression. Failures
 * only show a toast, and the next tick tries again.
 */
package com.torbebex.earn.online.money.utils;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

/**
 * Fills the shared mRevMobAdsArrayList with native ads for one placement, requesting once per second
 * until six are stored.
 */
public class RevMobAdLoader {
    SingletonClass singletonInstance = SingletonClass.getInstance();
    /**
     * Built with the no-argument constructor, so ticks run on the looper of the thread that
     * creates the loader.
     */
    final Handler lHandler = new Handler();
    private FragmentActivity mFragmentContext;
    /**
     * A separate instance, so this loader's progress dialog is tracked apart from the shared one.
     */
    AlertDialogs alertDialogs = new AlertDialogs();
    private String Placement_Id;
    /**
     * Holds the most recently fetched ad; reportImpression reads this field, so it is set before
     * that call.
     */
    RMNativeAdObject nativeObject;
    public RevMobAdLoader (FragmentActivity mFragmentContext,String Placement_Id)
    {
        this.mFragmentContext=mFragmentContext;
        this.Placement_Id=Placement_Id;
        LoadAd();
    }
    public void LoadAd()
    {
        alertDialogs.onShowProgressDialog(mFragmentContext, true);
        // Keep requesting ads every second until six have been collected or the activity finishes
        lHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The size only grows in showNative, so ticks continue while caching fails.
                if (singletonInstance.mRevMobAdsArrayList.size() < 6 && !mFragmentContext.isFinishing()) {

                    // Reposted before the request so a failed cache attempt does not stop the
                    // loop.
                    lHandler.postDelayed(this, 1000);
                    Log.e("Delay", "1223");

                    cacheNative();

                } else {
                    alertDialogs.onShowProgressDialog(mFragmentContext, false);


                }
            }
        }, 0);
    }

    public void cacheNative() {
        Rm.cacheNativeCustom(Placement_Id, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                // Fetching starts from the cache callback, so showNative only runs after the SDK
                // reports an ad as cached.
                showNative();
            }

            @Override
            public void onRmAdNotReceived(String message) {
                // Any exception from the toast is printed rather than thrown out of the callback.
                try {
                    Toast.makeText(mFragmentContext, "RevMob ads failed:" + message, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showNative() {

        // If nothing is loaded for this placement, no entry is added and the loop requests again
        // on the next tick.
        if (Rm.isNativeCustomLoaded(Placement_Id)) {

            // All display listener callbacks are empty; only the returned object is used.
            nativeObject = (RMNativeAdObject) Rm.getNativeCustom(mFragmentContext, Placement_Id, new RmListener.Get() {

                @Override
                public void onRmAdDisplayed() {
                }

                @Override
                public void onRmAdFailed(String message) {
                }

                @Override
                public void onRmAdDismissed() {
                }

                @Override
                public void onRmAdClicked() {
                }

            });
            final RevMobData item = new RevMobData();
            item.Title=nativeObject.getTitle();
            item.DescriptionText=nativeObject.getDescription();
            item.IconImageUrl=nativeObject.getIconImageUrl();
            item.CallToAction=nativeObject.getCallToAction();
            // Cast to float to match the type of RevMobData.StarRating.
            item.StarRating=(float)nativeObject.getRatingStars();
            item.nativeObject=nativeObject;

            singletonInstance.mRevMobAdsArrayList.add(item);
            singletonInstance.mRevMobAdapter.notifyDataSetChanged();
            Log.e("Ad pkg name@@@@@@@@","Ad loaded......1");
            // Reports the impression for the ad just stored in nativeObject, as soon as it is
            // added.
            reportImpression();

        }
    }

    public void reportImpression() {
        // Skips reporting when no ad has been fetched yet.
        if (nativeObject !=null){
            nativeObject.reportImpression(mFragmentContext);
        }
    }

}
