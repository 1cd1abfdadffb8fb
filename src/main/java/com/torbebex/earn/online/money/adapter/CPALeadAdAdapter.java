/*
 * Lists CPALead offers from a CPALeadModel passed in at construction, one native_ads_item row per
 * entry in its offers list. Each bind fills the title, the button text and a Picasso-loaded icon
 * with a placeholder. The description is cut to ten words, with fixed text when the offer has
 * none. A tap sends the position and the offer's link to the fragment, which is both host and
 * click interface. Errors while filling a row are caught and printed, and the click handler is
 * attached afterwards either way.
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

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.retrofit.CPALeadModel;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.squareup.picasso.Picasso;

import java.util.StringTokenizer;

public class CPALeadAdAdapter extends RecyclerView.Adapter<CPALeadAdAdapter.RecyclerViewHolder> {

    InstallAndEarnChannelsFragment fragment;
    FragmentActivity fragmentActivity;
    /**
     * The adapter keeps this model instance; getItemCount and every bind read its offers list, so
     * changes to that list need a notify call on this adapter.
     */
    CPALeadModel cpaLeadModel;
    private int lastPosition = -1;
    private CPALeadAdsInterface cpaLeadAdsInterface;
    AlertDialogs alertDialogs = new AlertDialogs();

    public CPALeadAdAdapter(InstallAndEarnChannelsFragment fragment, FragmentActivity fragmentActivity, CPALeadModel cpaLeadModel) {
        this.fragment=fragment;
        this.fragmentActivity=fragmentActivity;
        this.cpaLeadModel=cpaLeadModel;
        // Clicks are reported to that same fragment.
        cpaLeadAdsInterface=fragment;
    }

    public interface CPALeadAdsInterface{
        /**
         * tag is the row position, and link is that offer's link field.
         */
        void onClickCPALeadAds(int tag, String link);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ads_item, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Any exception while filling the row is printed and the remaining fill steps are skipped,
        // so the row may keep content from a recycled view; the click listener below is attached
        // regardless.
        try {
            InstallAndEarnChannelsFragment.rlayout_install_earn.setBackgroundResource(0);

            holder.appTitleTextView.setText(cpaLeadModel.offers.get(position).title);
            holder.appDownloadButton.setText(cpaLeadModel.offers.get(position).button_text);

            loadUrl(position, holder.appIcon);

            if (cpaLeadModel.offers.get(position).description == null) {
                holder.appDescriptionTextView.setText("Description is not available but this app got maximum rating... ");
            } else {
                // Show only the first ten words of the description
                String Description = "";
                StringTokenizer st = new StringTokenizer(cpaLeadModel.offers.get(position).description);
                // Example: a 15-word description keeps words 1 to 10, each followed by a space; a
                // 4-word one keeps all four, because hasMoreTokens ends the loop early.
                for (int j = 0; j < 10 && st.hasMoreTokens(); j++) {
                    Description = Description + st.nextToken() + " ";
                }
                holder.appDescriptionTextView.setText(Description);
            }

            // Stored for the click handler, which reads it back as the reported position.
            holder.layout.setTag(position);
            setAnimation(holder.itemView, position);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is looked up from the position captured when this row was bound.
                cpaLeadAdsInterface.onClickCPALeadAds((Integer) v.getTag(), cpaLeadModel.offers.get(position).link);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the model's offers list.
        return cpaLeadModel.offers.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView appTitleTextView, appDescriptionTextView;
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

    /**
     * Apply animation on adapter items through position
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(fragmentActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Loads the offer's icon URL into the row, showing the noposter drawable until the image
     * arrives.
     */
    private void loadUrl(int position, ImageView appIcon) {
        Picasso.with(fragmentActivity).load(cpaLeadModel.offers.get(position).mobile_app_icon_url)
                .placeholder(R.drawable.noposter).into(appIcon);
    }

}
