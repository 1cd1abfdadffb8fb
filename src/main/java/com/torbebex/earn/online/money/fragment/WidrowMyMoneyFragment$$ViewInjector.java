/*
 * Binds the fragment's layout views to its fields, wires its click handlers, and can clear those
 * fields again. inject looks up each id in the source through the finder, casts the result to the
 * field's declared type and stores it on the target. For the three tab labels and the two request
 * buttons it also attaches a listener that forwards the click to the matching fragment method.
 * reset undoes only the field assignments, so inject must run before any field is read, and reset
 * after the views are gone.
 */
package com.torbebex.earn.online.money.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbebex.earn.online.money.R;

public class WidrowMyMoneyFragment$$ViewInjector implements ButterKnife.Injector<WidrowMyMoneyFragment> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here with the quoted
   * description in the error instead of leaving a field null. A view of a different widget type
   * fails at the cast.
   */
  public void inject(ButterKnife.Finder finder, final WidrowMyMoneyFragment target, Object source) {
    View view;
    // The listener captures target, so a click always calls into the fragment instance that was
    // injected. The clicked view p0 is ignored.
    view = finder.findRequiredView(source, R.id.txt_paytm, "field 'txt_paytm' and method 'onPaytmClick'");
    target.txt_paytm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPaytmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_paypal, "field 'txt_paypal' and method 'onPaypalClick'");
    target.txt_paypal = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onPaypalClick();
        }
      });
    view = finder.findRequiredView(source, R.id.txt_bank, "field 'txt_bank' and method 'onBankClick'");
    target.txt_bank = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBankClick();
        }
      });
    // The three tab containers, and the input and threshold views after them, get only a field and
    // no listener.
    view = finder.findRequiredView(source, R.id.tabPaytm, "field 'tabPaytm'");
    target.tabPaytm = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tabPaypal, "field 'tabPaypal'");
    target.tabPaypal = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tabBank, "field 'tabBank'");
    target.tabBank = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_process_request_paytm, "field 'btn_process_request_paytm' and method 'onProcess_btnClick'");
    target.btn_process_request_paytm = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onProcess_btnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_process_request_paypal, "field 'btn_process_request_paypal' and method 'btn_process_request_paypal'");
    target.btn_process_request_paypal = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.btn_process_request_paypal();
        }
      });
    view = finder.findRequiredView(source, R.id.et_paypalAmount, "field 'et_paypalAmount'");
    target.et_paypalAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_paypalMailId, "field 'et_paypalMailId'");
    target.et_paypalMailId = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_paypal_firstname, "field 'et_paypal_firstname'");
    target.et_paypal_firstname = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_paypal_lastname, "field 'et_paypal_lastname'");
    target.et_paypal_lastname = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_changeThreshold, "field 'tv_changeThreshold'");
    target.tv_changeThreshold = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_changeThreshold_paypal, "field 'tv_changeThreshold_paypal'");
    target.tv_changeThreshold_paypal = (TextView) view;
  }

  /**
   * Sets back to null each of the fourteen fields that inject assigns. The click listeners stay
   * attached to the views themselves.
   */
  public void reset(WidrowMyMoneyFragment target) {
    target.txt_paytm = null;
    target.txt_paypal = null;
    target.txt_bank = null;
    target.tabPaytm = null;
    target.tabPaypal = null;
    target.tabBank = null;
    target.btn_process_request_paytm = null;
    target.btn_process_request_paypal = null;
    target.et_paypalAmount = null;
    target.et_paypalMailId = null;
    target.et_paypal_firstname = null;
    target.et_paypal_lastname = null;
    target.tv_changeThreshold = null;
    target.tv_changeThreshold_paypal = null;
  }
}
