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
    public ArrayList<ApplovinAdData> mAdsArrayList2 = new ArrayList<>();
    public ArrayList<StartAppData> mAdsArrayList3 = new ArrayList<>();
    public ArrayList<RevMobData> mAdsArrayList4 = new ArrayList<>();
    public ArrayList<AdxmiAdData> mAdsArrayList5 = new ArrayList<>();
    public ArrayList<InmobiAdData> mAdsArrayListverify = new ArrayList<>();
    public AppLovinAdAdapter mAdapter2;
    public RevMobAdAdapter mAdapter4;
    public AdxmiAdAdapter mAdapter5;

    public static SingletonClass getInstance() {
        if (mInstance == null) {
            mInstance = new SingletonClass();
        }
        return mInstance;
    }
}
