/*
 * Connects NavigationActivity's help image to its onClickHelp method. inject finds the view with
 * id imageview_help, throwing if the layout lacks it, and attaches a listener that calls the
 * method on each click.
 */
package com.torbebex.earn.online.money.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

public class NavigationActivity$$ViewInjector implements ButterKnife.Injector<com.torbebex.earn.online.money.activity.NavigationActivity> {
  public void inject(ButterKnife.Finder finder, final com.torbebex.earn.online.money.activity.NavigationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_help, "method 'onClickHelp'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClickHelp();
        }
      });
  }

  /**
   * Nothing to clear here, since inject assigns no view fields on the target.
   */
  public void reset(com.torbebex.earn.online.money.activity.NavigationActivity target) {
  }
}
