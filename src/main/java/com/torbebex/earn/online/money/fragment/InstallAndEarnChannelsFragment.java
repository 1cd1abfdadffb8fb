/*
 * Builds the Install & Earn screen. Seven tab views share one click listener that calls
 * onChannelSelected, which highlights the tab, attaches that channel's adapter and sets the
 * placeholder background from the adapter's item count. Most channels keep their ads in
 * SingletonClass lists filled by loaders or SDK callbacks. CPALead offers come from a Retrofit GET
 * whose reply creates their adapter. Every ad click handler opens or reports the ad, then pushes
 * VerifyCompleteTaskFragment onto the back stack.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.adapter.AdxmiAdAdapter;
import com.torbebex.earn.online.money.adapter.AppLovinAdAdapter;
import com.torbebex.earn.online.money.adapter.CPALeadAdAdapter;
import com.torbebex.earn.online.money.adapter.Channel1FacebookAdsAdapter;
import com.torbebex.earn.online.money.adapter.InmobiAdAdapter_INE;
import com.torbebex.earn.online.money.adapter.RevMobAdAdapter;
import com.torbebex.earn.online.money.adapter.StartAppAdAdapter;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.retrofit.CPALeadModel;
import com.torbebex.earn.online.money.utils.AdxmiAdLoader;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.torbebex.earn.online.money.utils.ApplovinAdLoader;
import com.torbebex.earn.online.money.utils.InmobiAdData;
import com.torbebex.earn.online.money.utils.RevMobAdLoader;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.torbebex.earn.online.money.utils.StartAppData;
import com.inmobi.ads.InMobiNative;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Install & Earn: one tab per ad channel over a single RecyclerView. The first selection of a
 * channel creates its adapter and starts its loading; later selections only show it again. A tap
 * on an ad opens it through its SDK and then shows VerifyCompleteTaskFragment.
 */
public class InstallAndEarnChannelsFragment extends Fragment implements InmobiAdAdapter_INE.NativeAddProvider,
        InmobiAdAdapter_INE.AdsItemClickLisner, Channel1FacebookAdsAdapter.facebookAdsItemClickLisner,
        StartAppAdAdapter.AdsItemClickLisner, AppLovinAdAdapter.AdsItemClickLisner, RevMobAdAdapter.AdsItemClickLisner,
        AdxmiAdAdapter.AdsItemClickLisner, CPALeadAdAdapter.CPALeadAdsInterface {
    private static final String TAG = "InstallAndEarnChannels";
    // Set your InMobi and RevMob placement ids
    private static final long INMOBI_PLACEMENT_ID = 1000000000001L;
    private static final String REVMOB_PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    /**
     * Root of this screen's layout. It shows somethingwentwrongrecovered2 until an ad row binds;
     * the ad adapters clear it.
     */
    public static RelativeLayout rlayout_install_earn;
    /**
     * Where the CPALead offers are fetched from (the stub server by default).
     */
    public static String CPALEAD_OFFERS_URL = System.getProperty("torbebex.cpalead.url", "http://localhost:8090/cpalead_offers");

    RecyclerView recyclerView;
    TextView txt_facebook, txt_inmobi, txt_startapp, txt_applovin, txt_revmob, txt_adxmi, txt_cpalead;
    /**
     * Every tab in this array gets the shared listener and has its highlight reset on each
     * selection. Routing compares tab identity, not array order.
     */
    TextView[] tabs;
    /**
     * Async callbacks read this to decide whether results that arrive late should be shown now.
     */
    TextView selectedTab;

    SingletonClass singletonInstance = SingletonClass.getInstance();
    // Each adapter is created on the first selection of its channel.
    Channel1FacebookAdsAdapter facebookAdapter;
    InmobiAdAdapter_INE inmobiAdapter;
    StartAppAdAdapter startAppAdapter;
    AppLovinAdAdapter appLovinAdapter;
    RevMobAdAdapter revMobAdapter;
    AdxmiAdAdapter adxmiAdapter;
    CPALeadAdAdapter cpaLeadAdapter;
    /**
     * This is set before the CPALead request is sent and never cleared, so the offers are
     * requested at most once per fragment instance.
     */
    boolean cpaLeadRequested = false;
    private AlertDialogs mAlert;

    public interface CPALeadApi {
        @GET
        Call<CPALeadModel> getOffers(@Url String url);
    }

    public InstallAndEarnChannelsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_and_earn_channels, container, false);
        mAlert = AlertDialogs.getInstance();
        // This is stored in the static before any adapter exists, because the adapters write its
        // background while binding.
        rlayout_install_earn = (RelativeLayout) view.findViewById(R.id.rlayout_install_earn);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_install_earn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        txt_facebook = (TextView) view.findViewById(R.id.txt_channel_facebook);
        txt_inmobi = (TextView) view.findViewById(R.id.txt_channel_inmobi);
        txt_startapp = (TextView) view.findViewById(R.id.txt_channel_startapp);
        txt_applovin = (TextView) view.findViewById(R.id.txt_channel_applovin);
        txt_revmob = (TextView) view.findViewById(R.id.txt_channel_revmob);
        txt_adxmi = (TextView) view.findViewById(R.id.txt_channel_adxmi);
        txt_cpalead = (TextView) view.findViewById(R.id.txt_channel_cpalead);
        tabs = new TextView[]{txt_facebook, txt_inmobi, txt_startapp, txt_applovin, txt_revmob, txt_adxmi, txt_cpalead};
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChannelSelected((TextView) v);
            }
        };
        for (TextView tab : tabs) {
            tab.setOnClickListener(tabClick);
        }

        // Back on this screen's root reopens HomeFragment through the activity's title click.
        HomeActivity.setBackToHome(view);

        // Facebook is the first channel selected, so its adapter exists as soon as the view does.
        onChannelSelected(txt_facebook);
        return view;
    }

    /**
     * Highlights the tab and shows its channel. The background shows the "nothing here" image
     * while the shown channel has no ads; ads arriving later clear it when their rows bind.
     */
    private void onChannelSelected(TextView tab) {
        selectedTab = tab;
        for (TextView t : tabs) {
            // Example: selecting txt_revmob gives it colorKeshari and the other six tabs
            // colorPrimaryDark.
            t.setBackgroundResource(t == tab ? R.color.colorKeshari : R.color.colorPrimaryDark);
        }

        if (tab == txt_facebook) {
            showFacebook();
        } else if (tab == txt_inmobi) {
            showInmobi();
        } else if (tab == txt_startapp) {
            showStartApp();
        } else if (tab == txt_applovin) {
            showAppLovin();
        } else if (tab == txt_revmob) {
            showRevMob();
        } else if (tab == txt_adxmi) {
            showAdxmi();
        } else if (tab == txt_cpalead) {
            showCPALead();
        }

        // This runs after the show call, so an adapter that already holds ads hides the
        // placeholder at once. Example: returning to StartApp after six ads arrived gives a count
        // of 6 and no placeholder, while CPALead before its reply has no adapter and shows it.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            rlayout_install_earn.setBackgroundResource(0);
        } else {
            rlayout_install_earn.setBackgroundResource(R.drawable.somethingwentwrongrecovered2);
        }
    }

    private void showFacebook() {
        // Each adapter is created once, and reselecting the tab reattaches the same one with its
        // rows.
        if (facebookAdapter == null) {
            // The adapter requests its ads itself.
            facebookAdapter = new Channel1FacebookAdsAdapter(getActivity(), this);
        }
        recyclerView.setAdapter(facebookAdapter);
    }

    private void showInmobi() {
        if (inmobiAdapter == null) {
            inmobiAdapter = new InmobiAdAdapter_INE(getActivity(), this, this, this);
            // InmobiAdAdapter_INE does not clear the background when its rows bind.
            inmobiAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Only the visible channel may clear the shared background. InMobi data
                    // changes while another tab is shown leave it alone.
                    if (selectedTab == txt_inmobi) {
                        rlayout_install_earn.setBackgroundResource(0);
                    }
                }
            });
            // The singleton list outlives this fragment, so it is emptied before the new load
            // fills it.
            singletonInstance.mAdsArrayList.clear();
            VerifyCompleteTaskFragment.loadInmobiAds(getActivity(), INMOBI_PLACEMENT_ID, singletonInstance.mAdsArrayList, inmobiAdapter);
        }
        recyclerView.setAdapter(inmobiAdapter);
    }

    private void showStartApp() {
        if (startAppAdapter == null) {
            startAppAdapter = new StartAppAdAdapter(getActivity(), this, this);
            // This is started after startAppAdapter is assigned, because its success callback
            // notifies that field.
            loadStartAppAds();
        }
        recyclerView.setAdapter(startAppAdapter);
    }

    private void showAppLovin() {
        if (appLovinAdapter == null) {
            // The loader notifies the adapter kept in the singleton, so it is set first.
            appLovinAdapter = new AppLovinAdAdapter(getActivity(), this, this);
            singletonInstance.mAppLovinAdapter = appLovinAdapter;
            new ApplovinAdLoader(getActivity());
        }
        recyclerView.setAdapter(appLovinAdapter);
    }

    private void showRevMob() {
        if (revMobAdapter == null) {
            revMobAdapter = new RevMobAdAdapter(getActivity(), this, this);
            // As with AppLovin, the adapter is stored in the singleton before its loader is
            // created.
            singletonInstance.mRevMobAdapter = revMobAdapter;
            new RevMobAdLoader(getActivity(), REVMOB_PLACEMENT_ID);
        }
        recyclerView.setAdapter(revMobAdapter);
    }

    private void showAdxmi() {
        if (adxmiAdapter == null) {
            adxmiAdapter = new AdxmiAdAdapter(getActivity(), this, this);
            singletonInstance.mAdxmiAdapter = adxmiAdapter;
            new AdxmiAdLoader(getActivity());
        }
        recyclerView.setAdapter(adxmiAdapter);
    }

    private void showCPALead() {
        if (cpaLeadAdapter != null) {
            recyclerView.setAdapter(cpaLeadAdapter);
        } else {
            // Nothing to show until the offers arrive.
            recyclerView.setAdapter(null);
            if (!cpaLeadRequested) {
                cpaLeadRequested = true;
                CPALeadApi apiService = ApiClient.getClient().create(CPALeadApi.class);
                Call<CPALeadModel> call = apiService.getOffers(CPALEAD_OFFERS_URL);
                // The reply arrives later through the callback, so showCPALead returns with the
                // RecyclerView empty.
                onAPIResponse(call);
            }
        }
    }

    /**
     * The body is cast to CPALeadModel, so only the offers call may be passed here. The offers
     * are shown at once only if the CPALead tab is still selected.
     */
    public <T> void onAPIResponse(Call<T> call) {
        // enqueue runs the request in the background and, on Android, delivers both callbacks on
        // the main thread, so views can be touched there.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                CPALeadModel cpaLeadModel = (CPALeadModel) response.body();
                // A null body leaves cpaLeadAdapter null. Since cpaLeadRequested stays true, the
                // tab then keeps showing nothing.
                if (cpaLeadModel != null) {
                    // The adapter is kept even when another tab is selected, so the next CPALead
                    // selection attaches it without a new request.
                    cpaLeadAdapter = new CPALeadAdAdapter(InstallAndEarnChannelsFragment.this, getActivity(), cpaLeadModel);
                    // This path does not change the placeholder background that onChannelSelected
                    // set.
                    if (selectedTab == txt_cpalead) {
                        recyclerView.setAdapter(cpaLeadAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                mAlert.onShowToastNotification(getActivity(), "failure error");
            }
        });
    }

    /**
     * Requests six StartApp native ads in one load and adds them to mStartAppAdsArrayList.
     */
    private void loadStartAppAds() {
        // The list is cleared first so a load does not append to ads from an earlier one.
        singletonInstance.mStartAppAdsArrayList.clear();
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(getActivity());
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(6), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // getNativeAds is read in the success callback, after the load has filled it. Each
                // item keeps its NativeAdDetails so a click can be sent later.
                for (NativeAdDetails details : startAppNativeAd.getNativeAds()) {
                    StartAppData item = new StartAppData();
                    item.Title = details.getTitle();
                    item.DescriptionText = details.getDescription();
                    item.ImageUrl = details.getImageUrl();
                    item.PackacgeName = details.getPackacgeName();
                    item.StarRating = details.getRating();
                    item.ImageBitmap = details.getImageBitmap();
                    item.nativeAd = details;
                    singletonInstance.mStartAppAdsArrayList.add(item);
                }
                // The adapter is notified once, after the whole batch has been added.
                startAppAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // On failure the list stays empty, and the placeholder remains while StartApp is
                // shown.
                Log.e(TAG, "StartApp ads failed: " + ad.getErrorMessage());
            }
        });
    }

    @Override
    public WeakReference<InMobiNative> provideInmobiNative(InmobiAdData adData) {
        // Only a weak reference is handed out, so the adapter does not by itself keep the InMobi
        // native object alive.
        return new WeakReference<>(adData.inNative);
    }

    @Override
    public void onListItemClick(int itemPositoin) {
        // itemPositoin indexes mAdsArrayList, the list filled by the load started in showInmobi.
        singletonInstance.mAdsArrayList.get(itemPositoin).inNative.reportAdClickAndOpenLandingPage();
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    @Override
    public void onfacebookListItemClick(int tag) {
        // The ad was already opened by the view registered for interaction.
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    @Override
    public void onStartAppListItemClick(int itemPositoin) {
        // The row position indexes mStartAppAdsArrayList, which loadStartAppAds filled.
        singletonInstance.mStartAppAdsArrayList.get(itemPositoin).nativeAd.sendClick(getActivity());
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    @Override
    public void onApplovinListItemClick(int tag) {
        // tag is the row position in mAppLovinAdsArrayList.
        singletonInstance.mAppLovinAdsArrayList.get(tag).nativeAd.launchClickTarget(getActivity());
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    @Override
    public void onRevMobListItemClick(int tag) {
        // tag is the position that RevMobAdAdapter stored on the row at bind time.
        singletonInstance.mRevMobAdsArrayList.get(tag).nativeObject.reportClick(getActivity());
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    @Override
    public void onAdxmiListItemClick(int tag) {
        // The adapter already clicked the ad's registered action view.
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    @Override
    public void onClickCPALeadAds(int tag, String link) {
        // The offer link opens in whichever app handles VIEW for it. If none does, startActivity
        // throws and the verify screen is not shown.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        onFragmentTrans(new VerifyCompleteTaskFragment());
    }

    private void onFragmentTrans(Fragment fragment) {
        // Unlike the transactions in HomeActivity, this one is added to the back stack, so popping
        // it returns to this screen.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_home, fragment).addToBackStack("").commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // BACKPRESS is set to 0 every time this screen resumes, so the activity's Back reopens
        // HomeFragment instead of finishing.
        HomeActivity.BACKPRESS = 0;
    }
}
