/*
 * Binds rows the same way as InmobiAdAdapter, but takes them from the singleton's mAdsArrayList,
 * and each newly reached row slides in from the left. A bind fills the title, description, install
 * text and icon, and stores the position as the layout's tag. It turns taps into onListItemClick
 * calls with that position and attaches the entry's InMobiNative object to the layout. The
 * lastPosition field is the only state kept between binds, and since it only grows, each position
 * animates at most once per adapter instance.
 */
package com.torbebex.earn.online.money.adapter;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.utils.InmobiAdData;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.facebook.drawee.view.SimpleDraweeView;
import com.inmobi.ads.InMobiNative;

import java.lang.ref.WeakReference;

public class InmobiAdAdapter_INE extends RecyclerView.Adapter<InmobiAdAdapter_INE.RecyclerViewHolder> {
    SingletonClass singletonInstance;
    private NativeAddProvider mNativeAddProvider;
    private AdsItemClickLisner mItemClickLisner;
    private InstallAndEarnChannelsFragment mFragmentContext;
    FragmentActivity fragmentActivity;
    /**
     * Highest position animated so far; starting at -1 lets row 0 animate on its first bind.
     */
    private int lastPosition = -1;


    public InmobiAdAdapter_INE(FragmentActivity mContext, InstallAndEarnChannelsFragment fragmentContext, NativeAddProvider nativeProvider, AdsItemClickLisner adsClicklisner) {
        singletonInstance = singletonInstance.getInstance();
        this.mNativeAddProvider = nativeProvider;
        this.mItemClickLisner = adsClicklisner;
        this.mFragmentContext = fragmentContext;
        this.fragmentActivity = mContext;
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
        // Reads mAdsArrayList, the list getItemCount also sizes, so the two must change together
        // with a notify call.
        final InmobiAdData mInmobiAdData = singletonInstance.mAdsArrayList.get(position);

        holder.caption.setText(mInmobiAdData.title);
        holder.contents.setText(mInmobiAdData.description);
        holder.install.setText(mInmobiAdData.install_txt);
        holder.icon.setImageURI(Uri.parse(mInmobiAdData.imageUrl));

        holder.layout.setTag(position);

        // Called before the listener is set; it only starts a view animation and does not touch
        // the tag or the data.
        setAnimation(holder.itemView, position);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickLisner.onListItemClick((Integer) v.getTag());
            }
        });
        InMobiNative.bind(holder.layout, mInmobiAdData.inNative);
    }


    @Override
    public int getItemCount() {

        return singletonInstance.mAdsArrayList.size();
    }

    /**
     * Example: after rows 0 to 5 are first shown, lastPosition is 5. Scrolling back to row 3 binds
     * without animation, while reaching row 6 animates and sets lastPosition to 6. The value is
     * never reset, so if the list is replaced, positions up to the old maximum show without
     * animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // The activity given to the constructor supplies the context for loading the
            // animation, so it must not be null.
            Animation animation = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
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
