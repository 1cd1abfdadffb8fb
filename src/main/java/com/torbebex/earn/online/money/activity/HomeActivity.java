/*
 * Hosts the app's main screens: onCreate wires the bar's menu, bell and profile icons to other
 * activities and its title to a fresh HomeFragment, then shows HomeFragment in R.id.content_home.
 * onResume points the public statics back at this instance, so setBackToHome and onBackPressed,
 * which both click toolbar_title_home, act on the visible bar. Fragments set BACKPRESS in their
 * onResume, and Back finishes the activity only when it is 1. Every touch is also handed to
 * HomeFragment while it is shown, and window title changes are copied into the bar.
 */
package com.torbebex.earn.online.money.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.fragment.HomeFragment;
import com.torbebex.earn.online.money.fragment.WidrowMyMoneyFragment;

/**
 * Hosts the home screens in R.id.content_home under its own top bar. The statics point at the
 * instance last resumed; fragments and dialogs reach the bar through them.
 */
public class HomeActivity extends AppCompatActivity implements WidrowMyMoneyFragment.OnFragmentInteractionListener {

    public static Activity fa;
    public static TextView tv_notification_count;
    /**
     * Clicking it shows HomeFragment again; the other screens click it to go home.
     */
    public static TextView toolbar_title_home;
    /**
     * 1 while HomeFragment is shown (Back leaves the app), 0 on the other screens.
     */
    public static int BACKPRESS;

    ImageView img_menu_home, img_bell_home, img_profile_home;
    /**
     * These are kept per instance so onResume can restore the statics to this activity's own
     * views.
     */
    TextView mTitleView, mCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        fa = this;

        img_menu_home = (ImageView) findViewById(R.id.img_menu_home);
        img_bell_home = (ImageView) findViewById(R.id.img_bell_home);
        img_profile_home = (ImageView) findViewById(R.id.img_profile_home);
        mTitleView = (TextView) findViewById(R.id.toolbar_title_home);
        mCountView = (TextView) findViewById(R.id.tv_notification_count);
        // The statics are set here, before the first fragment is committed, so they are not null
        // once a fragment of this activity shows.
        toolbar_title_home = mTitleView;
        tv_notification_count = mCountView;

        img_menu_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, NavigationActivity.class));
            }
        });

        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new HomeFragment is built on every tap. Tapping the title is the single path
                // every screen uses to return home.
                onFragmentTrans(new HomeFragment());
            }
        });

        img_bell_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, Notification_Activity.class));
            }
        });

        img_profile_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ProfileUpdateActivity.class));
            }
        });

        // This runs on every create, including re-creation, so HomeFragment replaces any fragment
        // the manager restored.
        onFragmentTrans(new HomeFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another HomeActivity may have been opened on top (swipe from navigation) and closed
        // since, so point the statics back at this one.
        fa = this;
        toolbar_title_home = mTitleView;
        tv_notification_count = mCountView;
    }

    /**
     * Back on the fragment's root view shows home again, as the home screens' fragments do; the
     * root must be focusable and hold focus to receive the key.
     */
    public static void setBackToHome(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // This takes the same path as tapping the title: whichever HomeActivity
                    // resumed last puts a new HomeFragment in its content. Returning true consumes
                    // the key.
                    toolbar_title_home.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    private void onFragmentTrans(Fragment fragment) {
        // No back stack entry is added here, unlike the transactions in
        // InstallAndEarnChannelsFragment. Commit is asynchronous, so the new fragment's views
        // exist only after the transaction runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_home, fragment).commit();
    }

    /**
     * HomeFragment sets its title through setTitle; it shows in the bar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // mTitleView is null until onCreate has found it, so a title set before then is skipped.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * HomeFragment is not told about touches by the framework; its swipe handling needs them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_home);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onTouchEvent(ev);
        }
        // The fragment only observes the event and cannot consume it. The normal dispatch result
        // is returned either way.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Example: on ChooserReferAppFragment BACKPRESS is 0, so Back reopens HomeFragment. Once
        // HomeFragment is shown it is 1, and the next Back finishes the activity.
        if (BACKPRESS == 1) {
            finish();
        } else {
            toolbar_title_home.performClick();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
