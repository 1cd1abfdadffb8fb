/*
 * Shows messages fetched by a get_message request in a RecyclerView, with two text views acting as
 * Hindi and English tabs. onCreateView inflates and binds the layout, then init sets up the list,
 * sends the request with this fragment as listener, and wires up the tabs. onGetResponse parses
 * the JSON reply, stores both language lists, and shows Hindi first if it has entries. The tabs
 * and the response handler share the two list fields, and each call to onSetAdapter builds a fresh
 * adapter over one of them.
 */
package com.torbebex.earn.online.money.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.adapter.ReferAndEarnAdapter;
import com.torbebex.earn.online.money.http.JsonRequestClass;
import com.torbebex.earn.online.money.http.ResponseListner;
import com.torbebex.earn.online.money.model.RequestModel.RequestModel;
import com.torbebex.earn.online.money.model.ResponseModel.GetMeassgeResponseModel;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ReferAndEarnMainFragment extends Fragment implements ResponseListner, ReferAndEarnAdapter.onSetAdapter {

    @InjectView(R.id.txt_hindi)
    TextView txt_hindi;
    @InjectView(R.id.txt_english)
    TextView txt_english;
    @InjectView(R.id.recycler)
    RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private ReferAndEarnAdapter mAdapter;

    private OnFragmentInteractionListener mListener;

    /**
     * These start empty, but onGetResponse replaces them with whatever Gson parsed, which is null
     * when the reply lacks that list. The tab handlers test for that null.
     */
    public ArrayList<GetMeassgeResponseModel.Hindhi> mArrayhindhi = new ArrayList<>();
    public ArrayList<GetMeassgeResponseModel.English> mArrayEnglish = new ArrayList<>();
    public ReferAndEarnMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View lView = inflater.inflate(R.layout.fragment_refer_and_earn_main, container, false);
        ButterKnife.inject(this, lView);
        init();

        // The view must hold focus to receive key events, so the back-key listener below depends
        // on these two calls.
        lView.setFocusableInTouchMode(true);
        lView.requestFocus();
        lView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event) {
                // Only the press is handled, so one back tap clicks the toolbar once rather than
                // again on release. Returning true consumes the key, so the default back handling
                // does not run.
                if(event.getAction()== KeyEvent.ACTION_DOWN )
                {
                    switch( keyCode )
                    {
                        case KeyEvent.KEYCODE_BACK:

                            HomeActivity.toolbar_title_home.performClick();
                            return  true;
                    }
                }
                return false;
            }
        } );
        return  lView;

    }

    public   void init() {

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        RequestModel lrequest = new RequestModel();
        lrequest.setAPImethod("get_message");
        lrequest.setRequestParamerter("", "");
        new JsonRequestClass(this).onJsonObjReq(getActivity(), lrequest);

        txt_hindi .setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v) {
                txt_hindi.setBackgroundResource(R.color.colorKeshari);
                txt_english.setBackgroundResource(R.color.colorPrimaryDark);

                // A non-null Hindi list wins even when it is empty; only a null Hindi list falls
                // back to English.
                if ( mArrayhindhi != null) {
                    onSetAdapter(true);
                } else if ( mArrayEnglish != null) {
                    onSetAdapter(false);
                }
            }
        });

        txt_english .setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick( View v) {

                txt_hindi.setBackgroundResource(R.color.colorPrimaryDark);
                txt_english.setBackgroundResource(R.color.colorKeshari);
                // With the English list present this shows English (false). Otherwise it shows
                // the Hindi list (true), as the Hindi tab falls back to English.
                if ( mArrayEnglish != null) {

                    onSetAdapter(false);
                } else if ( mArrayhindhi != null) {
                    onSetAdapter(true);
                }


            }
        });
    }

    /**
     * Replaces whatever is in content_home with the given fragment and records the change on the
     * back stack under an empty name.
     */
    private void onFragmentTrans(Fragment fragment) {

        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_home, fragment).addToBackStack("").commit();
    }


    @Override
    public void onGetResponse(String res) {

        GetMeassgeResponseModel lResponse = new Gson().fromJson(res, GetMeassgeResponseModel.class);

        // Any other status leaves both lists untouched and only shows the message. In both
        // branches a null message appears as the text null because of the + "" concatenation.
        if (lResponse.status == 200) {
            mArrayhindhi =lResponse.hindhi;
            mArrayEnglish =lResponse.english;
            // Unlike the tab handlers, this also checks for emptiness, so an empty Hindi list sets
            // no adapter until a tab is tapped.
            if (mArrayhindhi != null && !mArrayhindhi.isEmpty()) {
                onSetAdapter(true);
            }
            AlertDialogs.getInstance().onShowToastNotification(getActivity(), lResponse.message + "");

        } else
            AlertDialogs.getInstance().onShowToastNotification(getActivity(), lResponse.message + "");

    }


    /**
     * True selects the Hindi list and false the English one, and the same flag is passed on to the
     * adapter. Each call reads the current field, so it always shows what onGetResponse stored
     * last.
     */
    private void onSetAdapter(boolean isHindi) {

        if(isHindi) {
            mAdapter = new ReferAndEarnAdapter(ReferAndEarnMainFragment.this, getActivity(), mArrayhindhi, true);
        } else {
            mAdapter = new ReferAndEarnAdapter(ReferAndEarnMainFragment.this, getActivity(), mArrayEnglish, false);
        }
        mRecyclerView.setAdapter(mAdapter);

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
