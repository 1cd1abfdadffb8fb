/*
 * Shows a static page inflated from getLayoutId, so WatchAndEarnFragment reuses this whole
 * lifecycle by overriding that one method. onCreateView hands the root view to
 * HomeActivity.setBackToHome, and onResume sets the static HomeActivity.BACKPRESS to 0.
 */
package com.torbebex.earn.online.money.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;

/**
 * Opened by its home tile: the partner offers page, a title and one line of text. Back returns home.
 */
public class OfferWallFragment extends Fragment {

    public OfferWallFragment() {
        // Required empty public constructor
    }

    /**
     * The page's layout; WatchAndEarnFragment shows its own.
     */
    protected int getLayoutId() {
        return R.layout.fragment_offer_wall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself; passing
        // true would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        HomeActivity.setBackToHome(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to this page, not only the first show, so BACKPRESS is 0
        // each time the page becomes visible.
        HomeActivity.BACKPRESS = 0;
    }
}
