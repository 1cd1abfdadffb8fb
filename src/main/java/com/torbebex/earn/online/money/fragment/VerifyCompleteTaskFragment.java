/*
 * Builds a list of InMobi native ads. onCreateView sets up a RecyclerView with an InmobiAdAdapter,
 * empties the shared SingletonClass.mAdsArrayListverify and starts loadInmobiAds, whose callbacks
 * append to that list and refresh the adapter. Clicks are resolved by position against the same
 * shared list.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.adapter.InmobiAdAdapter;
import com.torbebex.earn.online.money.utils.InmobiAdData;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.inmobi.ads.InMobiNative;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shown after an Install & Earn ad was opened: tells the user how to complete the task and lists
 * InMobi offers from mAdsArrayListverify, loaded when the screen opens.
 */
public class VerifyCompleteTaskFragment extends Fragment implements InmobiAdAdapter.NativeAddProvider,
        InmobiAdAdapter.AdsItemClickLisner {
    private static final String TAG = "VerifyCompleteTask";
    // Set your InMobi placement id
    private static final long INMOBI_PLACEMENT_ID = 1000000000002L;

    RecyclerView recyclerView;
    InmobiAdAdapter mAdapter;
    /**
     * The process-wide instance, so its lists outlive this fragment's view.
     */
    SingletonClass singletonInstance = SingletonClass.getInstance();

    public VerifyCompleteTaskFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_complete_task, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_verify_task);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment fills all three constructor arguments, including the provider and click
        // interfaces it implements.
        mAdapter = new InmobiAdAdapter(this, this, this);
        recyclerView.setAdapter(mAdapter);

        HomeActivity.setBackToHome(view);

        // Clearing first keeps ads from an earlier visit out of the list; without it every reopen
        // would append another batch of up to six.
        singletonInstance.mAdsArrayListverify.clear();
        loadInmobiAds(getActivity(), INMOBI_PLACEMENT_ID, singletonInstance.mAdsArrayListverify, mAdapter);
        return view;
    }

    /**
     * Starts six InMobi native loads for the placement; each ad that arrives is added to list and
     * the adapter notified. Install & Earn loads its InMobi channel the same way.
     */
    static void loadInmobiAds(Context context, long placementId, final ArrayList<InmobiAdData> list, final RecyclerView.Adapter adapter) {
        // Six separate InMobiNative objects are made, so one call adds at most six items; a failed
        // load adds nothing, so the list can end shorter or empty.
        for (int i = 0; i < 6; i++) {
            InMobiNative inMobiNative = new InMobiNative(context, placementId, new InMobiNative.NativeAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiNative ad) {
                    InmobiAdData item = new InmobiAdData();
                    item.title = ad.getAdTitle();
                    item.description = ad.getAdDescription();
                    item.install_txt = ad.getAdCtaText();
                    item.imageUrl = ad.getAdIconUrl();
                    // The ad object is kept on the item so provideInmobiNative and onListItemClick
                    // can reach it later.
                    item.inNative = ad;
                    list.add(item);
                    // The whole data set is refreshed after each arrival, so six successful loads
                    // notify the adapter six times.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onAdLoadFailed(InMobiNative ad, String error) {
                    Log.e(TAG, "InMobi ad failed: " + error);
                }
            });
            inMobiNative.load();
        }
    }

    @Override
    public WeakReference<InMobiNative> provideInmobiNative(InmobiAdData adData) {
        // The weak reference does not keep the ad alive; the strong holder is the item in the
        // shared list.
        return new WeakReference<>(adData.inNative);
    }

    @Override
    public void onListItemClick(int itemPositoin) {
        // The position indexes mAdsArrayListverify directly, so it must follow the order in which
        // the loader appended items; an out-of-range position throws IndexOutOfBoundsException.
        singletonInstance.mAdsArrayListverify.get(itemPositoin).inNative.reportAdClickAndOpenLandingPage();
    }
}
