/*
 * Fills rows from StartAppData entries whose icon is already a decoded bitmap and whose rating
 * goes straight to a RatingBar. Every bind also clears the background of the static
 * rlayout_install_earn layout in InstallAndEarnChannelsFragment, so that view must exist before
 * the first row binds. The position is tracked in two places. The layout tag holds it for the
 * click handler, and lastPosition, which only grows, decides which rows animate.
 */
package com.torbebex.earn.online.money.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.torbebex.earn.online.money.utils.StartAppData;

/**
 * Lists StartApp native ads from the singleton's mStartAppAdsArrayList, with a slide-in animation on
 * first appearance. Clicks report the row position through onStartAppListItemClick.
 */
public class StartAppAdAdapter extends RecyclerView.Adapter<StartAppAdAdapter.RecyclerViewHolder> {
    SingletonClass singletonInstance;
    private AdsItemClickLisner mItemClickLisner;
    private InstallAndEarnChannelsFragment installAndEarnChannelsFragment;
    FragmentActivity fragmentActivity;
    /**
     * Starts at -1 so the first bind of row 0 animates.
     */
    private int lastPosition = -1;


    public StartAppAdAdapter(FragmentActivity mContext, InstallAndEarnChannelsFragment fragmentContext, AdsItemClickLisner adsClicklisner) {
        singletonInstance = singletonInstance.getInstance();
        this.mItemClickLisner = adsClicklisner;
        this.installAndEarnChannelsFragment = fragmentContext;
        this.fragmentActivity = mContext;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.native_ads_item, parent, false);
        RecyclerViewHolder vh = new RecyclerViewHolder(v);
        return vh;

    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // Indexes the same singleton list that getItemCount sizes, so changing it without
        // notifying the adapter can push position out of range.
        final StartAppData mStartAppData = singletonInstance.mStartAppAdsArrayList.get(position);

        // Passing 0 removes the background drawable. This repeats on every bind, not just the
        // first, and the static reference must not be null.
        InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(0);
        holder.TitleTextView.setText(mStartAppData.Title);
        holder.DescriptionTextView.setText(mStartAppData.DescriptionText);
        holder.appIcon.setImageBitmap(mStartAppData.ImageBitmap);
        holder.myRatingBar.setRating(mStartAppData.StarRating);
        // Stored as a boxed Integer and cast back in the click handler; the value is the position
        // from the latest bind.
        holder.layout.setTag(position);

        setAnimation(holder.itemView, position);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickLisner.onStartAppListItemClick((Integer) v.getTag());
            }
        });

    }


    @Override
    public int getItemCount() {

        return singletonInstance.mStartAppAdsArrayList.size();
    }


    /**
     * Example: if the first screen binds rows 0 to 4, lastPosition ends at 4. Rebinding row 2
     * later does nothing, while binding row 5 animates and sets it to 5. Any row bound after a
     * higher-numbered one is not animated.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // The activity from the constructor supplies the context for loading the animation.
            Animation animation = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView TitleTextView;
        TextView DescriptionTextView;
        ImageView appIcon;
        LinearLayout layout;
        RatingBar myRatingBar;


        public RecyclerViewHolder(View v) {
            super(v);
            TitleTextView = (TextView) v.findViewById(R.id.appTitleTextView);
            DescriptionTextView = (TextView) v.findViewById(R.id.appDescriptionTextView);
            appIcon = (ImageView) v.findViewById(R.id.appIcon);
            layout = (LinearLayout) v.findViewById(R.id.layout_ads);
            myRatingBar = (RatingBar) v.findViewById(R.id.myRatingBar);

        }
    }


    public interface AdsItemClickLisner {
        void onStartAppListItemClick(int itemPositoin);
    }

}
