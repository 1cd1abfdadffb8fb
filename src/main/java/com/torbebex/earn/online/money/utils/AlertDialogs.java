/*
 * Small UI helpers: an indeterminate progress dialog, short toasts, hiding the soft keyboard, and
 * two custom popups whose OK button clicks the home toolbar title before closing. One instance can
 * be shared through getInstance, and showing and hiding go through the same mDialog field, so a
 * hide only affects the dialog last shown from that same instance.
 */
package com.torbebex.earn.online.money.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;

public class AlertDialogs  {
    private static AlertDialogs mInstance;
    /**
     * Holds the dialog from the latest onShowProgressDialog(true) call; the hide branch reads it.
     */
    private ProgressDialog mDialog;


    /**
     * Creates the instance on the first call and returns that same one afterward; classes that use
     * new instead get their own dialog field.
     */
    public static AlertDialogs getInstance() {
        if (mInstance == null) {
            mInstance = new AlertDialogs();
        }
        return mInstance;
    }

    public void onShowProgressDialog(Activity activity, boolean isShow) {
        // Every exception raised while showing or hiding is swallowed, so callers get no signal
        // when a dialog could not be shown or dismissed.
        try {
            if (isShow) {
                // Indeterminate dialog with an empty title; ProgressDialog.show already displays
                // it, and the show call below acts on the same dialog.
                mDialog = ProgressDialog.show(activity, "", "Loading...", true);
                mDialog.show();
            } else {
                // Dismisses only while still visible, so a second hide call does nothing.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    public void onShowToastNotification(Activity activity, String msg) {
        // A null activity means no toast rather than an exception.
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onHideKeyBoard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
    }


    public void openCutomDialog(FragmentActivity fragmentActivity,String reward,int type) {

        final Dialog dialog = new Dialog(fragmentActivity);
        // Comes before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       // Type 1 and 2 choose between two congratulation layouts; both must contain views with ids
       // btn_popup_ok and reward, which are looked up after show.
       if(type==1){
           dialog.setContentView(R.layout.congrats_custom_popup);}
       else if(type==2){
           dialog.setContentView(R.layout.congrats_custom_popup_2);
       }
        // The transparent window background leaves only the layout's own drawing visible, and the
        // grow animation style is set before show so it applies when the dialog appears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_grow;
        dialog.show();

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_popup_ok);
        TextView txt_reward = (TextView) dialog.findViewById(R.id.reward);
        txt_reward.setText(reward);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on HomeActivity's static toolbar title view existing; clicking it runs
                // whatever handler HomeActivity attached, then this popup closes.
                HomeActivity.toolbar_title_home.performClick();
                dialog.dismiss();

            }
        });

    }
    /**
     * Works like the congratulation popup but with one fixed layout and no reward text.
     */
    public void openSorryDialog(FragmentActivity fragmentActivity) {

        final Dialog dialog = new Dialog(fragmentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sorry_custom_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_grow;
        dialog.show();

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_popup_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.toolbar_title_home.performClick();
                dialog.dismiss();

            }
        });

    }


}
