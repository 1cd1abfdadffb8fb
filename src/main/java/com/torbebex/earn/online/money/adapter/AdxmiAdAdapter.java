/*
 * Binds each Adxmi native ad held in the shared singleton list to an inflated adxmi_ad_item row,
 * filling title, description and icon and handing the ad to the row's AdxmiView. Row count and row
 * data both read that same singleton list. A row tap is passed first to the AdxmiView and then, as
 * a position, to the listener given at construction. Rows slide in from the left only when their
 * position is higher than any bound before.
 */
package com.torbebex.earn.online.money.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.adxmi.android.AdxmiView;
import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.utils.AdxmiAdData;
import com.torbebex.earn.online.money.utils.SingletonClass;

/**
 * Rows come from SingletonClass.mAdxmiAdsArrayList, which is both the item source and the count. Any
 * change to that shared list needs a notify call on this adapter.
 */
public class AdxmiAdAdapter extends RecyclerView.Adapter<AdxmiAdAdapter.RecyclerViewHolder> {

    SingletonClass singletonInstance=SingletonClass.getInstance();
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates on the first
     * bind.
     */
    private int lastPosition = -1;
    private AdsItemClickLisner mItemClickLisner;
    FragmentActivity fragmentActivity;
    private InstallAndEarnChannelsFragment installAndEarnChannelsFragment;
    public AdxmiAdAdapter(FragmentActivity fragmentActivity,
                          InstallAndEarnChannelsFragment installAndEarnChannelsFragment, AdsItemClickLisner lisner) {
        this.mItemClickLisner = lisner;
        this.fragmentActivity=fragmentActivity;
        this.installAndEarnChannelsFragment=installAndEarnChannelsFragment;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adxmi_ad_item,parent,false);
        RecyclerViewHolder recyclerViewHolder=new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final AdxmiAdData adxmiAdData=singletonInstance.mAdxmiAdsArrayList.get(position);
        // Clears the background of the fragment's static container on every bind, so once any row
        // is shown an image set there earlier is removed.
        InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(0);

        holder.appTitleTextView.setText(adxmiAdData.title);
        holder.appDescriptionTextView.setText(adxmiAdData.discription);
        // The ad draws its own icon, is then loaded into the AdxmiView, and registers that view as
        // its action view; the click handler below forwards taps to this same AdxmiView.
        adxmiAdData.mNativeAd.displayIcon(holder.appIcon);
        holder.adxmiView.load(adxmiAdData.mNativeAd);
        adxmiAdData.mNativeAd.registerActionView(holder.adxmiView);
        // The position is stored as the tag and read back in the click handler; it is set on every
        // bind, so a recycled row reports its current position.
        holder.layout.setTag(position);
        setAnimation(holder.itemView, position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks the AdxmiView first, then reports the row's tagged position to the
                // listener.
                holder.adxmiView.performClick();
                mItemClickLisner.onAdxmiListItemClick((Integer) v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        return singletonInstance.mAdxmiAdsArrayList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not repeat
     * findViewById calls.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder
    {

        TextView appTitleTextView,appDescriptionTextView;
        ImageView appIcon;
        Button appDownloadButton;
        LinearLayout layout;
        RatingBar myRatingBar;
        AdxmiView adxmiView;
        public RecyclerViewHolder(View view) {
            super(view);
            appTitleTextView = (TextView) view.findViewById(R.id.appTitleTextView);
            appDescriptionTextView = (TextView) view.findViewById(R.id.appDescriptionTextView);
            appIcon = (ImageView) view.findViewById(R.id.appIcon);
            adxmiView  = (AdxmiView) view.findViewById(R.id.nativead_main_image);
            appDownloadButton = (Button) view.findViewById(R.id.appDownloadButton);
            layout = (LinearLayout) view.findViewById(R.id.layout_ads);
            myRatingBar = (RatingBar) view.findViewById(R.id.myRatingBar);
        }
    }

    public interface AdsItemClickLisner
    {
        /**
         * Receives the tapped row's adapter position, which indexes mAdxmiAdsArrayList.
         */
        void onAdxmiListItemClick(int tag);
    }
    /**
     * Apply animation on adapter items through position
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            // Example: binding positions 0, 1 and 2 animates each one; scrolling back to 1 does
            // not, since 1 is not above lastPosition 2.
            Animation animation = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
