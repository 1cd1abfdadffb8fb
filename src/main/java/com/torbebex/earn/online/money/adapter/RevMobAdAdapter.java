/*
 * Binds the RevMob native ads held in the shared singleton list into rows: title, description,
 * call-to-action text, an icon loaded by Picasso, and a star rating. Binding any row clears the
 * install screen's placeholder background. Each position slides in the first time it is bound, and
 * a tap hands the row's position to the listener, which opens the ad. The adapter keeps no copy of
 * the data, so whoever fills the list must notify this adapter.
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

import com.squareup.picasso.Picasso;
import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.utils.RevMobData;
import com.torbebex.earn.online.money.utils.SingletonClass;

/**
 * Rows come from SingletonClass.mRevMobAdsArrayList (filled by RevMobAdLoader) and use the shared
 * native_ads_item layout, bound through AppLovinAdAdapter's view holder.
 */
public class RevMobAdAdapter extends RecyclerView.Adapter<AppLovinAdAdapter.RecyclerViewHolder> {

    /**
     * RevMobAdLoader reaches the same instance, and the list is read on every bind and every
     * count.
     */
    SingletonClass singletonInstance=SingletonClass.getInstance();
    /**
     * This is the highest position animated so far, starting at -1. Each position slides in only
     * on its first bind.
     */
    private int lastPosition = -1;
    private AdsItemClickLisner mItemClickLisner;
    FragmentActivity fragmentActivity;
    public RevMobAdAdapter(FragmentActivity fragmentActivity,
                           InstallAndEarnChannelsFragment installAndEarnChannelsFragment, AdsItemClickLisner lisner) {
        this.mItemClickLisner = lisner;
        this.fragmentActivity=fragmentActivity;
    }
    @Override
    public AppLovinAdAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads_item,parent,false);
        AppLovinAdAdapter.RecyclerViewHolder recyclerViewHolder=new AppLovinAdAdapter.RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final AppLovinAdAdapter.RecyclerViewHolder holder, final int position) {
        // position indexes the singleton list directly, so the list must not shrink between
        // getItemCount and binding.
        final RevMobData revMobData=singletonInstance.mRevMobAdsArrayList.get(position);
        // Resource 0 clears the fragment's static background once any ad row is bound.
        InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(0);

        holder.appTitleTextView.setText(revMobData.Title);
        holder.appDescriptionTextView.setText(revMobData.DescriptionText);
        holder.appDownloadButton.setText(revMobData.CallToAction);
        // Uri.parse needs a non-null IconImageUrl. Picasso then loads the icon into the row
        // asynchronously.
        Picasso.with(fragmentActivity).load(Uri.parse(revMobData.IconImageUrl)).into(holder.appIcon);
        holder.myRatingBar.setRating(revMobData.StarRating);
        // The tag carries the bound position to the click handler.
        holder.layout.setTag(position);
        setAnimation(holder.itemView, position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position from this view's latest bind, and the listener uses
                // it to index mRevMobAdsArrayList.
                mItemClickLisner.onRevMobListItemClick((Integer) v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        return singletonInstance.mRevMobAdsArrayList.size();
    }

    public interface AdsItemClickLisner
    {
        void onRevMobListItemClick(int tag);
    }
    /**
     * Apply animation on adapter items through position
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            // Example: binding positions 0, 1 and 2 animates each and leaves lastPosition at 2.
            // Scrolling back rebinds 1, which is not above 2, so that row appears without sliding.
            Animation animation = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
