/*
 * Binds AppLovin native ad data from the singleton's mAppLovinAdsArrayList into rows, filling
 * title, description, call-to-action text, a remote icon and a star rating. Item count and bound
 * data both come from that shared list, so it must not shrink between a notify call and the binds
 * that follow. Row taps pass the stored position to the listener supplied at construction. Rows
 * slide in from the left the first time a new highest position is bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.utils.ApplovinAdData;
import com.torbebex.earn.online.money.utils.SingletonClass;

/**
 * Rows come from SingletonClass.mAppLovinAdsArrayList and use the shared native_ads_item layout.
 */
public class AppLovinAdAdapter extends RecyclerView.Adapter<AppLovinAdAdapter.RecyclerViewHolder> {

    SingletonClass singletonInstance=SingletonClass.getInstance();
    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private AdsItemClickLisner mItemClickLisner;
    FragmentActivity fragmentActivity;
    private InstallAndEarnChannelsFragment installAndEarnChannelsFragment;
    public AppLovinAdAdapter(FragmentActivity fragmentActivity,
                          InstallAndEarnChannelsFragment installAndEarnChannelsFragment, AdsItemClickLisner lisner) {
        this.mItemClickLisner = lisner;
        this.fragmentActivity=fragmentActivity;
        this.installAndEarnChannelsFragment=installAndEarnChannelsFragment;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads_item,parent,false);
        RecyclerViewHolder recyclerViewHolder=new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final ApplovinAdData applovinAdData=singletonInstance.mAppLovinAdsArrayList.get(position);
        // Clears the static container's background each time a row binds, removing any image
        // another adapter set there, such as the Facebook adapter's error image.
        InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(0);

        holder.appTitleTextView.setText(applovinAdData.Title);
        holder.appDescriptionTextView.setText(applovinAdData.DescriptionText);
        // The install button shows the ad's own call-to-action text.
        holder.appDownloadButton.setText(applovinAdData.CtaText);
        // Picasso fetches the icon from the URI parsed out of IconUrl, with no placeholder.
        Picasso.with(fragmentActivity).load(Uri.parse(applovinAdData.IconUrl)).into(holder.appIcon);
        // StarRating goes to the RatingBar directly, with no scaling.
        holder.myRatingBar.setRating(applovinAdData.StarRating);
        // Stored so the click handler reads back the position from this bind, even after the view
        // is recycled.
        holder.layout.setTag(position);
        setAnimation(holder.itemView, position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported position indexes mAppLovinAdsArrayList.
                mItemClickLisner.onApplovinListItemClick((Integer) v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        return singletonInstance.mAppLovinAdsArrayList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder
    {

        TextView appTitleTextView,appDescriptionTextView;
        ImageView appIcon;
        Button appDownloadButton;
        LinearLayout layout;
        RatingBar myRatingBar;
        public RecyclerViewHolder(View view) {
            super(view);
            appTitleTextView = (TextView) view.findViewById(R.id.appTitleTextView);
            appDescriptionTextView = (TextView) view.findViewById(R.id.appDescriptionTextView);
            appIcon = (ImageView) view.findViewById(R.id.appIcon);
            appDownloadButton = (Button) view.findViewById(R.id.appDownloadButton);
            layout = (LinearLayout) view.findViewById(R.id.layout_ads);
            myRatingBar = (RatingBar) view.findViewById(R.id.myRatingBar);
        }
    }

    public interface AdsItemClickLisner
    {
        /**
         * Receives the tapped row's adapter position.
         */
        void onApplovinListItemClick(int tag);
    }
    /**
     * Apply animation on adapter items through position
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            // Example: binds at 0, 1 and 2 each animate and leave lastPosition at 2; binding 1
            // again afterwards does not animate.
            Animation animation = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
