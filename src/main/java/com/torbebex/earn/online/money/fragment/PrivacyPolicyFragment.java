/*
 * Shows a static policy page whose layout comes from getLayoutId, and turns Back into a restart of
 * NavigationActivity that finishes the current host. The root view takes focus in onCreateView so
 * its key listener receives Back. onAttach requires the host to implement
 * OnFragmentInteractionListener and keeps it in mListener until onDetach clears it.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.NavigationActivity;

/**
 * Privacy policy text page shown in NavigationActivity. Back reopens the navigation screen.
 */
public class PrivacyPolicyFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private OnFragmentInteractionListener mListener;

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    /**
     * The page's layout; TermsOfUseFragment shows its own.
     */
    protected int getLayoutId() {
        return R.layout.fragment_privacy_policy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // The root must hold focus to receive Back.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so the key-up of the same press falls through to
                // the false return.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // NavigationActivity is started before finish so the new screen is in
                        // front when the host closes; returning true stops the system's own Back
                        // handling.
                        startActivity(new Intent(getActivity(), NavigationActivity.class));
                        getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host without the interface fails at attach time, with the host's toString in the
            // message.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
