/*
 * Binds the fragment's three annotated view fields to views in an inflated layout, and clears them
 * again. inject must run after the layout exists, and reset undoes each assignment.
 */
package com.torbebex.earn.online.money.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

public class ReferAndEarnMainFragment$$ViewInjector implements ButterKnife.Injector<com.torbebex.earn.online.money.fragment.ReferAndEarnMainFragment> {
  /**
   * Each lookup uses findRequiredView, whose description string names the field in the error
   * raised when an id is absent. The found view is then cast to the field's type.
   */
  public void inject(ButterKnife.Finder finder, final com.torbebex.earn.online.money.fragment.ReferAndEarnMainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_hindi, "field 'txt_hindi'");
    target.txt_hindi = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_english, "field 'txt_english'");
    target.txt_english = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public void reset(com.torbebex.earn.online.money.fragment.ReferAndEarnMainFragment target) {
    target.txt_hindi = null;
    target.txt_english = null;
    target.mRecyclerView = null;
  }
}
