/*
 * Binds the two views of a ReferAndEarnAdapter.ViewHolder by id from the inflated row. Through
 * findRequiredView, inject fails if txt_message or layout_message is absent, putting the quoted
 * field name in its message, and reset clears both fields.
 */
package com.torbebex.earn.online.money.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

public class ReferAndEarnAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<ReferAndEarnAdapter.ViewHolder> {
  public void inject(ButterKnife.Finder finder, final ReferAndEarnAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_message, "field 'txt_message'");
    target.txt_message = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layout_message'");
    target.layout_message = (LinearLayout) view;
  }

  public void reset(ReferAndEarnAdapter.ViewHolder target) {
    target.txt_message = null;
    target.layout_message = null;
  }
}
