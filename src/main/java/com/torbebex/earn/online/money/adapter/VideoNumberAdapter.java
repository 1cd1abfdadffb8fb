/*
 * Shows one numbered cell per video, labelled with its position plus one. A tap passes that
 * video's url to HomeFragment through SelectedVideoLinkLisner. The list is held untyped so one
 * adapter serves both the Hindi and the English lists, and isHindi picks the cast made at click
 * time.
 */
package com.torbebex.earn.online.money.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.HomeFragment;
import com.torbebex.earn.online.money.retrofit.PojoClass;

import java.util.ArrayList;

/**
 * Lists the videos as numbers 1, 2, ...; tapping one hands its url to the fragment.
 */
public class VideoNumberAdapter extends RecyclerView.Adapter<VideoNumberAdapter.ViewHolder> {

    private SelectedVideoLinkLisner mListner;
    private boolean isHindi;
    ArrayList<?> videoList;

    /**
     * videoList must hold only PojoClass.Hindi items when isHindi is true and only
     * PojoClass.English items otherwise.
     */
    public VideoNumberAdapter(HomeFragment fragment, FragmentActivity activity, ArrayList<?> videoList, boolean isHindi) {
        // The fragment is stored as the listener, so HomeFragment must implement
        // SelectedVideoLinkLisner.
        this.mListner = fragment;
        this.videoList = videoList;
        this.isHindi = isHindi;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_number_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Example: position 0 shows "1" and position 4 shows "5".
        holder.tv_video_number.setText(String.valueOf(position + 1));
        holder.tv_video_number.setTag(position);
        holder.tv_video_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag set at bind time and indexes videoList when the
                // click happens.
                final int pos = (int) view.getTag();
                if (isHindi) {
                    PojoClass.Hindi lObje = (PojoClass.Hindi) videoList.get(pos);
                    mListner.onGetVideoLink(lObje.getUrl());
                } else {
                    PojoClass.English lObje = (PojoClass.English) videoList.get(pos);
                    mListner.onGetVideoLink(lObje.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_number = (TextView) itemView.findViewById(R.id.tv_video_number);
        }
    }

    public interface SelectedVideoLinkLisner {
        void onGetVideoLink(String link);
    }
}
