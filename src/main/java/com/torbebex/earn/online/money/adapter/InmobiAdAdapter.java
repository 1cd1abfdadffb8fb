/*
 * Feeds InMobi native ad entries from the shared SingletonClass list mAdsArrayListverify into
 * RecyclerView rows built from inmobi_ad_item. Both getItemCount and onBindViewHolder read that
 * same list, so whoever changes it must notify the adapter, or binding can index past its end.
 * Each bind fills the text and icon views and stores the position as the row layout's tag. Taps on
 * the layout come back as that position through AdsItemClickLisner, and the layout and the entry's
 * InMobiNative object are then passed to InMobiNative.bind.
 */
package com.torbebex.earn.online.money.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.VerifyCompleteTaskFragment;
import com.torbebex.earn.online.money.utils.InmobiAdData;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inmobi.ads.InMobiNative;

import java.lang.ref.WeakReference;

public class InmobiAdAdapter extends RecyclerView.Adapter<InmobiAdAdapter.RecyclerViewHolder> {
    SingletonClass singletonInstance;
    private NativeAddProvider mNativeAddProvider;
    private AdsItemClickLisner mItemClickLisner;
    private VerifyCompleteTaskFragment mFragmentContext;


    public InmobiAdAdapter(VerifyCompleteTaskFragment fragmentContext, NativeAddProvider nativeProvider, AdsItemClickLisner adsClicklisner) {
        // Rows come from this shared instance, not from a list passed to the constructor.
        singletonInstance = singletonInstance.getInstance();
        this.mNativeAddProvider = nativeProvider;
        this.mItemClickLisner = adsClicklisner;
        this.mFragmentContext = fragmentContext;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inmobi_ad_item, parent, false);
        RecyclerViewHolder vh = new RecyclerViewHolder(v);
        return vh;

    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The position comes from the count RecyclerView last got from getItemCount, so the list
        // must not shrink before the adapter is notified.
        final InmobiAdData mInmobiAdData = singletonInstance.mAdsArrayListverify.get(position);

        holder.caption.setText(mInmobiAdData.title);
        holder.contents.setText(mInmobiAdData.description);
        holder.install.setText(mInmobiAdData.install_txt);
        holder.icon.setImageURI(Uri.parse(mInmobiAdData.imageUrl));
        // The tag is rewritten on every bind, so a recycled row reports the position it was last
        // bound to, not the one it was created for.
        holder.layout.setTag(position);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickLisner.onListItemClick((Integer) v.getTag());
            }
        });


        // Runs after the views are filled, linking this row's layout to the entry's InMobiNative
        // object.
        InMobiNative.bind(holder.layout, mInmobiAdData.inNative);
    }


    @Override
    public int getItemCount() {

        return singletonInstance.mAdsArrayListverify.size();
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        Button install;
        TextView caption;
        TextView contents;
        SimpleDraweeView icon;
        LinearLayout layout;


        public RecyclerViewHolder(View v) {
            super(v);
            caption = (TextView) v.findViewById(R.id.appTitleTextView);
            contents = (TextView) v.findViewById(R.id.appDescriptionTextView);
            icon = (SimpleDraweeView) v.findViewById(R.id.appIcon);
            install = (Button) v.findViewById(R.id.appDownloadButton);
            layout = (LinearLayout) v.findViewById(R.id.layout_ads);
        }
    }


    public interface AdsItemClickLisner {
        void onListItemClick(int itemPositoin);
    }

    public interface NativeAddProvider {
        WeakReference<InMobiNative> provideInmobiNative(InmobiAdData adData);
    }
}
