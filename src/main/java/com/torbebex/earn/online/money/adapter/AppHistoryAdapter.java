/*
 * Shows app history entries from Notification_Activity's mlist_apphistoryData, one apphistory_item
 * row per entry with app name, creation date and the installed app's icon. For each bound row,
 * pkgToAppIcon looks up the icon by package name through the activity's PackageManager and leaves
 * it in drawable_appicon, which the bind then sets as the icon view's background. Taps report the
 * row position to the listener, and rows fade in the first time a new highest position binds.
 */
package com.torbebex.earn.online.money.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.torbebex.earn.online.money.utils.NotificationData;
import com.torbebex.earn.online.money.utils.SingletonClass;

import java.util.List;

public class AppHistoryAdapter extends RecyclerView.Adapter<AppHistoryAdapter.RecyclerViewHolder> {

    SingletonClass singletonInstance=SingletonClass.getInstance();
    /**
     * Highest position faded in so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private AppHistoryItemClickLisner mItemClickLisner;
    private Notification_Activity notification_activity;
    Activity activity;
    /**
     * Fetched again from the activity on every pkgToAppIcon call.
     */
    PackageManager packageManager = null;
    List<ApplicationInfo> applist = null;
    /**
     * This is scratch state. pkgToAppIcon writes it and onBindViewHolder reads it straight after,
     * so those two calls must stay together and in that order.
     */
    Drawable drawable_appicon;

    public AppHistoryAdapter(Context context, Notification_Activity notification_activity, AppHistoryItemClickLisner lisner) {
        this.mItemClickLisner = lisner;
        this.notification_activity=notification_activity;
        this.activity=activity;
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.apphistory_item,parent,false);
        RecyclerViewHolder recyclerViewHolder=new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Reads from the activity's list on each bind, so the activity owns the data and must
        // notify this adapter after changing it; position must be within that list's size.
        final NotificationData notificationData=notification_activity.mlist_apphistoryData.get(position);
        holder.tv_notification_text.setText(notificationData.A_app_name);
        holder.tv_notification_date.setText(notificationData.A_created_at);
        holder.layout.setTag(position);
        // If the package is not installed, a placeholder is stored instead, so the row still gets
        // an icon.
        pkgToAppIcon(notificationData.A_p_name);
        // The icon is set as the ImageView's background, not as its image.
        holder.iv_appIcon.setBackgroundDrawable(drawable_appicon);
        setAnimation(holder.itemView, position);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickLisner.onAppHistoryListItemClick((Integer) v.getTag());
            }
        });
        }



    @Override
    public int getItemCount()
    {
            // The count comes from the same activity list that onBindViewHolder indexes.
            return  notification_activity.mlist_apphistoryData.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder
    {

        TextView tv_notification_text,tv_notification_date;
        LinearLayout layout;
        ImageView iv_appIcon;
        public RecyclerViewHolder(View view) {
            super(view);
            tv_notification_text = (TextView) view.findViewById(R.id.tv_notification_text);
            tv_notification_date = (TextView) view.findViewById(R.id.tv_notification_date);
            layout = (LinearLayout) view.findViewById(R.id.layout_notification);
            iv_appIcon=(ImageView)view.findViewById(R.id.iv_appIcon);
        }
    }

    public interface AppHistoryItemClickLisner
    {
       void onAppHistoryListItemClick(int tag);
    }
    /**
     * Apply animation on adapter items through position
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            // Example: with lastPosition at 4, binding row 3 while scrolling up skips the fade;
            // binding row 5 fades it and sets lastPosition to 5.
            Animation animation = AnimationUtils.loadAnimation(notification_activity, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    // Loads the package's icon into drawable_appicon, falling back to a placeholder
    public String pkgToAppIcon(String PkgName) {
        // The returned value is never changed from its initial value; callers use the
        // drawable_appicon side effect instead.
        String AppName = "";
        packageManager = notification_activity.getPackageManager();
        try {

            // getApplicationIcon throws NameNotFoundException for a package that is not installed
            // on the device, which leads to the catch below.
            drawable_appicon = packageManager.getApplicationIcon(PkgName);

        } catch (PackageManager.NameNotFoundException e) {
            // Each call sets drawable_appicon on both paths, so it never keeps the previous row's
            // icon.
            int imageResource = R.drawable.noposter;
            drawable_appicon = notification_activity.getResources().getDrawable(imageResource);
            Log.e("package icon Exception", "" + e);

        }
        return AppName;
    }
}
