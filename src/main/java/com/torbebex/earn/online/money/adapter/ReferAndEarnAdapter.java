/*
 * Lists refer-and-earn messages in one language, chosen once by the isHindi flag, from a list the
 * caller supplies. Each row shows the message's msg text. Tapping a row builds a Bundle holding
 * that text and a "hindi" or "english" lang value, then swaps a ChooserReferAppFragment carrying
 * it into the hosting activity's content_home container.
 */
package com.torbebex.earn.online.money.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.ChooserReferAppFragment;
import com.torbebex.earn.online.money.fragment.ReferAndEarnMainFragment;
import com.torbebex.earn.online.money.model.ResponseModel.GetMeassgeResponseModel;

import java.util.ArrayList;

public class ReferAndEarnAdapter extends RecyclerView.Adapter<ReferAndEarnAdapter.ViewHolder> {

    private Context mContext;
    private boolean isHindi;
    private onSetAdapter mListner;
    ArrayList<?> messageList;
    String msg;
    Bundle bundle;

    /**
     * The fragment is stored as the onSetAdapter listener, so it must implement that interface.
     * messageList must hold only GetMeassgeResponseModel.Hindhi items when isHindi is true and only
     * English items otherwise, or the casts below throw ClassCastException.
     */
    public ReferAndEarnAdapter(ReferAndEarnMainFragment fragment, Context mContext, ArrayList<?> messageList, boolean isHindi) {
        this.mListner = fragment;
        this.mContext = mContext;
        this.messageList = messageList;
        this.isHindi = isHindi;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_refer_and_earn_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (isHindi) {
            GetMeassgeResponseModel.Hindhi lObje = (GetMeassgeResponseModel.Hindhi) messageList.get(position);
            // Concatenating with the empty string turns a null msg into the visible text "null"
            // instead of throwing.
            holder.txt_message.setText("" + lObje.msg);
        }
        else {
            GetMeassgeResponseModel.English lObje = (GetMeassgeResponseModel.English) messageList.get(position);
            holder.txt_message.setText("" + lObje.msg);
        }


        holder.layout_message.setTag(position);
        holder.layout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the tag set at bind time instead of the captured position; both hold the
                // same value for this listener.
                final int pos = (int) view.getTag();
                if (isHindi) {
                    GetMeassgeResponseModel.Hindhi lObje = (GetMeassgeResponseModel.Hindhi) messageList.get(pos);
                    // The bundle field is replaced on every tap, so it always holds the arguments
                    // of the most recent tap.
                    bundle = new Bundle();
                    bundle.putString("message", "" + lObje.msg);
                    bundle.putString("lang","hindi");
                }
                else{
                    GetMeassgeResponseModel.English lObje = (GetMeassgeResponseModel.English) messageList.get(pos);
                    bundle = new Bundle();
                    bundle.putString("message", "" + lObje.msg);
                    bundle.putString("lang","english");
                }

                // Works only when the row was inflated with an AppCompatActivity as its context;
                // any other context type throws ClassCastException here.
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                ChooserReferAppFragment myFragment = new ChooserReferAppFragment();
                myFragment.setArguments(bundle);
                // Without addToBackStack the replacement is not recorded on the back stack, so
                // Back does not return to this list.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_home, myFragment).commit();

            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter; the generated injector fills
     * its two fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.txt_message)
        TextView txt_message;
        @InjectView(R.id.layout_message)
        LinearLayout layout_message;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Declares no methods; the adapter only keeps the fragment under this type.
     */
    public interface onSetAdapter {
    }
}
