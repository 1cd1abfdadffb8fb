/*
 * Renders notification records held in Notification_Activity's mlist_notificationData as
 * RecyclerView rows from notification_item. A bind picks the message wording from N_way and
 * N_status and colours the text by status. It also spends a global unread count kept in TorbeBex
 * to highlight rows: each bind while that count is non-zero paints the row light orange and lowers
 * the count by one. Rows fade in the first time a higher position is reached, and taps report the
 * position through NotificationItemClickLisner.
 */
package com.torbebex.earn.online.money.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.Notification_Activity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.utils.NotificationData;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.squareup.picasso.Picasso;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolder> {
    SingletonClass singletonInstance;
    private NotificationItemClickLisner mItemClickLisner;
    private Notification_Activity notification_activity;
    private int lastPosition = -1;
   Activity activity;


    public NotificationAdapter(Context mContext, Notification_Activity notification_activity, NotificationItemClickLisner adsClicklisner) {
        singletonInstance = singletonInstance.getInstance();
        this.mItemClickLisner = adsClicklisner;
        this.notification_activity = notification_activity;
        this.activity = activity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        RecyclerViewHolder vh = new RecyclerViewHolder(v);
        return vh;

    }


    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The list lives on the activity, not on the singleton fetched in the constructor, and
        // getItemCount reads the same list.
        final NotificationData mNotificationData = notification_activity.mlist_notificationData.get(position);

        // A non-empty N_way marks a quiz reward notice and an empty one marks a wallet credit.
        // N_way and N_status must not be null, since equals is called on them.
        if(!mNotificationData.N_way.equals(""))
        {
            // Only the exact string "1" counts as rewarded; any other status gets the not-rewarded
            // wording and hides the amount.
            if(mNotificationData.N_status.equals("1"))
            {
                holder.tv_amount.setVisibility(View.VISIBLE);
                holder.tv_amount.setText(mNotificationData.N_amount+" Coin");
                holder.tv_notification_text.setText(" rewarded to you for playing ("+ mNotificationData.N_app_name +") quiz..");
            }
            else
            {
                holder.tv_amount.setVisibility(View.GONE);
                holder.tv_notification_text.setText("you have not rewarded for playing ("+ mNotificationData.N_app_name +") quiz as you have been rewarded for ("+mNotificationData.N_app_name+") quiz in past.");
            }
        }
        else
        {
            // This undoes a GONE that the branch above may have left on a recycled row.
            holder.tv_amount.setVisibility(View.VISIBLE);
            holder.tv_amount.setText(mNotificationData.N_amount+" Coin");
            holder.tv_notification_text.setText(" received to you please check your wallet balance.");

        }

        holder.tv_notification_date.setText(mNotificationData.N_created_at);

        // The colour uses a different test from the wording: only "0" turns red. A quiz entry with
        // status "2" therefore gets the not-rewarded text in the normal #3d4a6c colour.
        if(mNotificationData.N_status.equals("0"))
        {
            holder.tv_notification_text.setTextColor(Color.RED);
        }
        else
        {
            holder.tv_notification_text.setTextColor(Color.parseColor("#3d4a6c"));
        }

        holder.layout.setTag(position);

        // The count drops once per bind, not once per distinct row. Example: with a count of 3,
        // the first three binds (normally rows 0 to 2 on first layout) are highlighted and the
        // count reaches 0. Every later bind, including a rebind of row 0 after scrolling, gets the
        // white background.
        if(TorbeBex.onGetNotificationCount()!=0)
        {
            holder.itemView.setBackgroundResource(R.drawable.border_roundedcorner_lightorange);
            TorbeBex.onSetNotificationCount(TorbeBex.onGetNotificationCount()-1);
        }
        else
        {
            holder.itemView.setBackgroundResource(R.drawable.border_roundedcorner_white);
        }

        setAnimation(holder.itemView, position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickLisner.onNotificationListItemClick((Integer) v.getTag());
            }
        });
    }


    @Override
    public int getItemCount() {

        return notification_activity.mlist_notificationData.size();
    }

    /**
     * Same once-per-new-position rule as the ad adapters, but with a fade instead of a slide; the
     * activity supplies the animation context.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(notification_activity, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Builds the image address by appending the given name to a fixed upload base path, and shows
     * noposter until the image is loaded.
     */
    private void loadUrl(String image, ImageView currencyIcon) {

        Picasso.with(notification_activity)
                .load("http://www.media-host.example/torbebex/uploads/" + image)
                .placeholder(R.drawable.noposter)
                .into(currencyIcon);

    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_amount,tv_notification_text,tv_notification_date;
        LinearLayout layout;


        public RecyclerViewHolder(View v) {
            super(v);
            tv_amount = (TextView) v.findViewById(R.id.tv_amount);
            tv_notification_text = (TextView) v.findViewById(R.id.tv_notification_text);
            tv_notification_date = (TextView) v.findViewById(R.id.tv_notification_date);
            layout = (LinearLayout) v.findViewById(R.id.layout_notification);
        }
    }


    public interface NotificationItemClickLisner {
        void onNotificationListItemClick(int itemPositoin);
    }
}
