/*
 * Requests six Facebook native ads as soon as the adapter is built and shows each as an
 * inmobi_ad_item row. The constructor starts the load through a NativeAdsManager. When its
 * listener reports success, every unique ad is moved into listAds and the adapter is notified, so
 * there are no rows until then. Binding fills title, body, icon and call-to-action, registers the
 * row root for ad interaction and reports taps by position. Load errors are only logged.
 */
package com.torbebex.earn.online.money.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class Channel1FacebookAdsAdapter extends RecyclerView.Adapter<Channel1FacebookAdsAdapter.ViewHolder> {
    private static final String TAG = "Channel1FacebookAdsAdap";

    private facebookAdsItemClickLisner mItemClickLisner;
    private Context context;

    /**
     * Filled only in the onAdsLoaded callback; getItemCount reads it directly.
     */
    private ArrayList<NativeAd> listAds = new ArrayList<>();

    public Channel1FacebookAdsAdapter(Context context, facebookAdsItemClickLisner listner) {
        this.mItemClickLisner = listner;
        this.context = context;
        // The load starts here, so ads begin loading when the adapter is created, before it is
        // attached to any list.
        requestAdFromThisPosition();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.inmobi_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NativeAd nativeAd = listAds.get(position);
        if(listAds.isEmpty()){
            InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(R.drawable.somethingwentwrongrecovered2);
        }else{
            // Clears the shared container background once there is an ad to show.
            InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(0);
            holder.txtAdTitle.setText(nativeAd.getAdTitle());
            holder.txtAdDescription.setText(nativeAd.getAdBody());
        }
        // The SDK downloads the ad icon into the row's SimpleDraweeView.
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), holder.imgAdIcon);
        holder.btnInstall.setText(nativeAd.getAdCallToAction());
        // Registers the whole row root with the SDK so that it handles the ad's impression and
        // click tracking for that view.
        nativeAd.registerViewForInteraction(holder.rlRoot);
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time rather than a view tag.
                mItemClickLisner.onfacebookListItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listAds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rlRoot;
        SimpleDraweeView imgAdIcon;
        TextView txtAdTitle, txtAdDescription;
        Button btnInstall;

        public ViewHolder(View itemView) {
            super(itemView);
            rlRoot = (LinearLayout) itemView.findViewById(R.id.layout_ads_facebook);
            imgAdIcon = (SimpleDraweeView) itemView.findViewById(R.id.appIcon);
            txtAdTitle = (TextView) itemView.findViewById(R.id.appTitleTextView);
            txtAdDescription = (TextView) itemView.findViewById(R.id.appDescriptionTextView);
            btnInstall = (Button) itemView.findViewById(R.id.appDownloadButton);
        }
    }

    public interface facebookAdsItemClickLisner {
        void onfacebookListItemClick(int tag);
    }

    // Request native ads and add them to the list once loaded
    private void requestAdFromThisPosition() {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Asks the manager for six ads for the placement; the listener below runs when loading
        // finishes.
        final NativeAdsManager listNativeAdsManager = new NativeAdsManager(context, "YOUR_PLACEMENT_ID", 6);
        listNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The unique count can be below the six requested; each nextNativeAd call takes
                // the next ad, so the loop adds each unique ad once.
                int totalAds = listNativeAdsManager.getUniqueNativeAdCount();
                for (int i = 0; i < totalAds; i++) {
                    NativeAd nativeAd = listNativeAdsManager.nextNativeAd();
                    listAds.add(nativeAd);

                }
                // Needed so the RecyclerView picks up rows added after it last read the count.
                notifyDataSetChanged();
            }

            @Override
            public void onAdError(AdError adError) {
                // On error, listAds stays empty and nothing is notified, so the list shows no
                // rows.
                Log.e(TAG, "onAdError");
            }
        });

        listNativeAdsManager.loadAds();

    }
}
