/*
 * Inherits the offer page's inflation, its back-to-home wiring and the BACKPRESS reset, changing
 * only getLayoutId.
 */
package com.torbebex.earn.online.money.fragment;

import com.torbebex.earn.online.money.R;

/**
 * Opened by its home tile: the watch-videos page, a title and one line of text. Back returns home.
 */
public class WatchAndEarnFragment extends OfferWallFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_and_earn;
    }
}
