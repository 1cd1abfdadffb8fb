/*
 * Binds HomeFragment's view fields and click handlers to the views of an inflated layout. inject
 * looks up each id through the finder, casts seven of the views and stores them in the target's
 * fields, then attaches listeners to five clickable layouts; each listener forwards to a handler
 * method on the target. reset clears those seven fields again, so the target no longer holds those
 * view references.
 */
package com.torbebex.earn.online.money.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

public class HomeFragment$$ViewInjector implements ButterKnife.Injector<com.torbebex.earn.online.money.fragment.HomeFragment> {
  /**
   * source is the root that is searched, here the fragment's inflated layout. findRequiredView
   * fails when an id is absent, and the quoted text names the field or method in that error. Each
   * cast assumes the layout declares a widget of the matching type.
   */
  public void inject(ButterKnife.Finder finder, final com.torbebex.earn.online.money.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.spinnerLanguageHomeFragment, "field 'spinnerLanguageHomeFragment'");
    target.spinnerLanguageHomeFragment = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.recyclerVideoNumber, "field 'recyclerview'");
    target.recyclerview = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.txtUserNameHomeFragment, "field 'txtUserNameHomeFragment'");
    target.txtUserNameHomeFragment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txtReferIdHomeFragment, "field 'txtReferIdHomeFragment'");
    target.txtReferIdHomeFragment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_userBalance, "field 'tv_userBalance'");
    target.tv_userBalance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_currencyImage, "field 'img_currencyImage'");
    target.img_currencyImage = (android.widget.ImageView) view;
    // The remaining lookups keep no field: each view is used only to attach a listener. The
    // clicked view passed to onClick is ignored because the target handlers take no argument.
    view = finder.findRequiredView(source, R.id.layout_offer_wall_home, "method 'offerWallClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.offerWallClick();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_refer_earn_home, "method 'onreferEarnClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onreferEarnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_install_and_earn_home, "method 'intallEarnClik'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.intallEarnClik();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_watch_and_earn_home, "method 'onWatchClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onWatchClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_redeem_btn, "method 'onTaskClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view
        ) {
          target.onTaskClick();
        }
      });
  }

  /**
   * Only the seven fields set in inject are nulled. The listeners stay on the five clickable
   * layouts and still reference the target.
   */
  public void reset(com.torbebex.earn.online.money.fragment.HomeFragment target) {
    target.webView = null;
    target.spinnerLanguageHomeFragment = null;
    target.recyclerview = null;
    target.txtUserNameHomeFragment = null;
    target.txtReferIdHomeFragment = null;
    target.tv_userBalance = null;
    target.img_currencyImage = null;
  }
}
