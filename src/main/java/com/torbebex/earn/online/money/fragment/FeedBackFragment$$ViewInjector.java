/*
 * Binds FeedBackFragment's three view fields by id through ButterKnife's Finder and routes clicks
 * on the send view to OnClickSendFeedBack. reset sets the fields back to null.
 */
package com.torbebex.earn.online.money.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

public class FeedBackFragment$$ViewInjector implements ButterKnife.Injector<com.torbebex.earn.online.money.fragment.FeedBackFragment> {
  public void inject(ButterKnife.Finder finder, final com.torbebex.earn.online.money.fragment.FeedBackFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.txtSendFeedBack, "field 'txtSendFeedBack' and method 'OnClickSendFeedBack'");
    target.txtSendFeedBack = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.OnClickSendFeedBack();
        }
      });
    view = finder.findRequiredView(source, R.id.edtTitleFeedBack, "field 'edtTitleFeedBack'");
    target.edtTitleFeedBack = (EditText) view;
    view = finder.findRequiredView(source, R.id.edtFeedBackSuggestion, "field 'edtFeedBackSuggestion'");
    target.edtFeedBackSuggestion = (EditText) view;
  }

  /**
   * The click listener stays set on the view; only the fragment's field references are cleared.
   */
  public void reset(com.torbebex.earn.online.money.fragment.FeedBackFragment target) {
    target.txtSendFeedBack = null;
    target.edtTitleFeedBack = null;
    target.edtFeedBackSuggestion = null;
  }
}
