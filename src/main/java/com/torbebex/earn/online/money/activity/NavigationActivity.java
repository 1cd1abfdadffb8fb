/*
 * Shows the signed-in user's profile, coin balance and currency image on a side screen, and routes
 * its menu items. Privacy policy, FAQ, terms and feedback each replace the content_home container
 * with a new fragment and hide the profile block. Profile values are read from static TorbeBex
 * getters during init, which must run after the views are looked up in onCreate. Logout goes
 * through a confirmation dialog that signs out of Google or Facebook according to the stored login
 * flag, clears saved details, opens LoginActivity and finishes both this screen and HomeActivity.
 * Back, the back arrow and a leftward swipe all leave with a drawer slide-out animation.
 */
package com.torbebex.earn.online.money.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.fragment.FAQFragment;
import com.torbebex.earn.online.money.fragment.FeedBackFragment;
import com.torbebex.earn.online.money.fragment.PrivacyPolicyFragment;
import com.torbebex.earn.online.money.fragment.TermsOfUseFragment;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;

/**
 * Implements the four fragment listener interfaces so those fragments can attach to this activity;
 * the shared onFragmentInteraction callback does nothing.
 */
public class NavigationActivity extends AppCompatActivity implements PrivacyPolicyFragment.OnFragmentInteractionListener,FeedBackFragment.OnFragmentInteractionListener,TermsOfUseFragment.OnFragmentInteractionListener,FAQFragment.OnFragmentInteractionListener {

    ImageView btn_back, image_privacypolicy, image_faq, image_termsconditions,img_currencyImage;
    TextView btn_feedback,tv_totalcoins,tv_coinValue;
    RelativeLayout layoutProfile;
    TextView btn_logout, textViewProfileName, textViewProfileEmail;
    /**
     * This instance is created with new rather than started by the system, and is used only for
     * its signOut call in the Google logout path.
     */
    LoginActivity loginActivity = new LoginActivity();
    HomeActivity homeActivity = new HomeActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigation);
        // Runs the generated injector, which wires the help image to onClickHelp; it needs the
        // layout set just above so the view can be found.
        ButterKnife.inject(this);


        layoutProfile = (RelativeLayout) findViewById(R.id.layoutProfile);
        textViewProfileName = (TextView) findViewById(R.id.textViewProfileName);
        textViewProfileEmail = (TextView) findViewById(R.id.textViewProfileEmail);
        btn_back = (ImageView) findViewById(R.id.img_hamburger);
        image_privacypolicy = (ImageView) findViewById(R.id.image_privacypolicy);
        image_faq = (ImageView) findViewById(R.id.image_faq);
        image_termsconditions = (ImageView) findViewById(R.id.image_termsconditions);
        btn_feedback = (TextView) findViewById(R.id.btn_feedback);
        btn_logout = (TextView) findViewById(R.id.btn_logout);
        tv_coinValue = (TextView)findViewById(R.id.tv_coinValue);
        tv_totalcoins = (TextView) findViewById(R.id.tv_totalcoins);
        img_currencyImage = (ImageView) findViewById(R.id.img_currencyImage);

        // init dereferences every view field assigned above, so it must come after these lookups.
        init();

    }

    public void init() {
        // Colouring the status bar needs API 21 or later, and setStatusBarColor only takes effect
        // when system bar backgrounds are drawn and translucent status is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // The font is read from the assets folder on each init; if the file is missing,
        // createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"century_gothic_font.ttf");
        textViewProfileName.setTypeface(typeface);
        textViewProfileEmail.setTypeface(typeface);
        // The full name is the first and last names joined by one space, so Ann and Lee give Ann
        // Lee.
        textViewProfileName.setText(TorbeBex.onGetFirstName()+" "+TorbeBex.onGetLastName());
        textViewProfileEmail.setText(TorbeBex.onGetEmail());
        tv_coinValue.setText(TorbeBex.onGetCoinValue());
        loadUrl(TorbeBex.onGetCurrencyImage(),img_currencyImage);
      // Any exception while reading or showing the stored coin amount falls back to the Not
      // Avaliable text; the NumberFormatException case is handled the same way as the general one.
      try{
          String total_coins = TorbeBex.onGetUserAmountInCoin();
          tv_totalcoins.setText(total_coins);
      }catch (NumberFormatException n){
          n.printStackTrace();
          tv_totalcoins.setText("Not Avaliable");
      }catch (Exception e){
          e.printStackTrace();
          tv_totalcoins.setText("Not Avaliable");
      }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transition override comes after finish so that the drawer slide-out
                // animation applies to this exit.
                finish();
                overridePendingTransition(R.anim.stop_atrest, R.anim.drawer_left_out);
            }
        });

        image_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentTrans(new PrivacyPolicyFragment());
                // The profile block is hidden so it does not cover the fragment shown in
                // content_home; nothing in this class makes it visible again.
                layoutProfile.setVisibility(View.INVISIBLE);
            }
        });

        image_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentTrans(new FAQFragment());
                layoutProfile.setVisibility(View.INVISIBLE);
            }
        });

        image_termsconditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentTrans(new TermsOfUseFragment());
                layoutProfile.setVisibility(View.INVISIBLE);
            }
        });

        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutProfile.setVisibility(View.INVISIBLE);
                onFragmentTrans(new FeedBackFragment());

            }
        });

        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact flag google takes the Google sign-out path; any other value is
                // handled as a Facebook login.
                if (TorbeBex.onGetFlag().equals("google")) {
                    Log.e("logout alert", "Are you sure, you want to Logout?");
                    alertExitApp("google", "Logout", "Are you sure, you want to Logout?");
                } else {
                    Log.e("logout alert", "Are you sure, you want to Logout?");
                    alertExitApp("facebook", "Logout", "Are you sure, you want to Logout?");
                }
            }
        });
    }

    private void onFragmentTrans(Fragment framgent) {
        // replace drops whatever fragment content_home held, so only one menu page shows at a
        // time. The transaction is not added to the back stack, so Back closes the activity
        // instead of returning to the profile view.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_home, framgent).commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onBackPressed() {
        // The transition override after finishing makes Back use the same drawer slide-out
        // animation as the back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stop_atrest, R.anim.drawer_left_out);
    }


    /**
     * Start and end coordinates of a touch, kept between the down and up events of one gesture.
     */
    float x1, x2, y1, y2;

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                // The start point is recorded so that ACTION_UP can work out the swipe direction
                // by comparing against it.
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                //if left to right sweep event on screen
                if (x1 < x2) {

                }

                // if right to left sweep event on screen
                if (x1 > x2) {
                    // Any leftward movement counts as a swipe, even a single pixel, since no
                    // distance threshold is applied. HomeActivity is started afresh in place of
                    // the one below and this activity, so the back stack does not grow.
                    Intent i = new Intent(NavigationActivity.this, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    overridePendingTransition(R.anim.stop_atrest, R.anim.drawer_left_out);
                }

                // if UP to Down sweep event on screen
                if (y1 < y2) {
                }

                //if Down to UP sweep event on screen
                if (y1 > y2) {
                }
                break;
            }
        }
        // false is returned for every event, including the down event, so touches are never
        // reported as consumed here.
        return false;

    }



    /**
     * flag picks the sign-out path in the Yes handler: google signs out through loginActivity, and
     * any other value logs out of Facebook. Title and message are shown as given.
     */
    public void alertExitApp(String flag, String Title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(Title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Both branches clear the auto-login details with empty strings, open
                        // LoginActivity, and finish HomeActivity through its static reference
                        // before finishing this one, which leaves the login screen on top.
                        if (flag.equals("google")) {

                            loginActivity.signOut();
                            TorbeBex.onSetSignInDetailsForAutoLogin("", "", "");

                            Intent i = new Intent(NavigationActivity.this, LoginActivity.class);
                            startActivity(i);
                            HomeActivity.fa.finish();
                            finish();
                            dialog.cancel();
                        } else {

                            LoginManager.getInstance().logOut();

                            TorbeBex.onSetSignInDetailsForAutoLogin("", "", "");

                            Intent i = new Intent(NavigationActivity.this, LoginActivity.class);
                            startActivity(i);
                            HomeActivity.fa.finish();
                            finish();
                            dialog.cancel();
                            // If a Facebook token is still present, control falls through to the
                            // saved-details reset below; otherwise that reset is skipped.
                            if (AccessToken.getCurrentAccessToken() == null) {
                                return; // already logged out
                            }

                        }
                        // Blanks all seven saved login fields; the Google branch always reaches
                        // this line.
                        TorbeBex.onSaveLoginDetail("", "", "", "", "", "", "");

                    }
                });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // No only dismisses the dialog and leaves the user signed in.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    private void loadUrl(String image,ImageView currencyIcon) {
        // The image name is appended to the fixed uploads base address; noposter shows until
        // Picasso finishes loading the image into the view.
        Picasso.with(getApplicationContext()).load("http://media-host.example/app/uploads/" + image).placeholder(R.drawable.noposter).into(currencyIcon);
    }

    /**
     * Invoked by the listener that the generated injector sets on imageview_help; opens
     * HowItWorksActivity on top of this screen without finishing it.
     */
    @OnClick(R.id.imageview_help)
    public void onClickHelp() {

        startActivity(new Intent(NavigationActivity.this, HowItWorksActivity.class));
    }


}
