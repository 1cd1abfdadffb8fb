/*
 * Lazily creates one process-wide holder of ad lists and adapters. Loaders append to the lists and
 * screens read them, so the state lasts across fragments until a list is cleared.
 */
package com.torbebex.earn.online.money.utils;

import com.torbebex.earn.online.money.adapter.AdxmiAdAdapter;
import com.torbebex.earn.online.money.adapter.AppLovinAdAdapter;
import com.torbebex.earn.online.money.adapter.RevMobAdAdapter;

import java.util.ArrayList;

/**
 * Ad lists shared by the loaders and the adapters. The Install & Earn screen sets the adapters
 * before the loaders start.
 */
public class SingletonClass {
    private static SingletonClass mInstance;

    public ArrayList<InmobiAdData> mAdsArrayList = new ArrayList<>();
    public ArrayList<ApplovinAdData> mAppLovinAdsArrayList = new ArrayList<>();
    public ArrayList<StartAppData> mStartAppAdsArrayList = new ArrayList<>();
    public ArrayList<RevMobData> mRevMobAdsArrayList = new ArrayList<>();
    public ArrayList<AdxmiAdData> mAdxmiAdsArrayList = new ArrayList<>();
    /**
     * Separate from mAdsArrayList, so the verify screen's clear and reload leave the other InMobi
     * list untouched.
     */
    public ArrayList<InmobiAdData> mAdsArrayListverify = new ArrayList<>();
    /**
     * The adapters stay null until a screen assigns them.
     */
    public AppLovinAdAdapter mAppLovinAdapter;
    public RevMobAdAdapter mRevMobAdapter;
    public AdxmiAdAdapter mAdxmiAdapter;

    public static SingletonClass getInstance() {
        if (mInstance == null) {
            mInstance = new SingletonClass();
        }
        return mInstance;
    }
}
