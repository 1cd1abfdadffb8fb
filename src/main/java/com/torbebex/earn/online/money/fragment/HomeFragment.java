/*
 * Shows the home screen: the user's name, referral id, coin balance and currency icon, plus an
 * embedded video player with a horizontal list of video links in two languages. onCreateView
 * injects the views, starts a referral-credit check and calls init. init sets up the list, web
 * view and language spinner, then requests the links. The response fills the two link lists,
 * stores the notification count, currency thresholds and coin value, computes the balance and
 * plays the first link. Spinner picks and onGetVideoLink both go through onSetVideoLinkAdapter,
 * which renders a link in the web view and attaches the current adapter.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.LoginActivity;
import com.torbebex.earn.online.money.activity.NavigationActivity;
import com.torbebex.earn.online.money.adapter.VideoNumberAdapter;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.retrofit.ApiInterface;
import com.torbebex.earn.online.money.retrofit.PojoClass;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements VideoNumberAdapter.SelectedVideoLinkLisner {

    private OnFragmentInteractionListener mListener;
    @InjectView(R.id.webview)
    WebView webView;
    @InjectView(R.id.spinnerLanguageHomeFragment)
    Spinner spinnerLanguageHomeFragment;
    @InjectView(R.id.recyclerVideoNumber)
    RecyclerView recyclerview;
    private VideoNumberAdapter mAdapter;


    @InjectView(R.id.txtUserNameHomeFragment)
    TextView txtUserNameHomeFragment;
    @InjectView(R.id.txtReferIdHomeFragment)
    TextView txtReferIdHomeFragment;
    @InjectView(R.id.tv_userBalance)
    TextView tv_userBalance;
    @InjectView(R.id.img_currencyImage)
    ImageView img_currencyImage;


    private AlertDialogs mAlert;
    private boolean isHindi = true;
    /**
     * x1,y1 are recorded when a touch goes down and x2,y2 when it goes up, both in onTouchEvent.
     */
    float x1, x2, y1, y2;
    /**
     * Static, so it outlives fragment instances. The first referral callback clears it, and later
     * instances in the same process then skip the referral credit request.
     */
    public static boolean showRefralCredit = true;
    /**
     * Static and shared by every instance. onCreateView rebinds it to the newest layout's progress
     * bar.
     */
    public static ProgressBar progress;
    /**
     * Assigned together from the links response and null until it arrives. The spinner listener
     * checks only mArrayHindhi for null and relies on both being set at once.
     */
    public ArrayList<PojoClass.Hindi> mArrayHindhi;
    public ArrayList<PojoClass.English> mArrayEnglish;

    int count = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Injection must come before init, which reads the injected views. progress is looked up
        // separately, also before init, because init shows it.
        ButterKnife.inject(this, view);
        progress = (ProgressBar) view.findViewById(R.id.progress);

        // Starts an asynchronous referral-credit check; its result arrives through a callback
        // after this method returns.
        CreditBranchIoToServer();

        init();
        return view;
    }


    public void init() {
        txtUserNameHomeFragment.setText(TorbeBex.onGetFirstName() + " " + TorbeBex.onGetLastName());
        txtReferIdHomeFragment.setText(TorbeBex.onGetUserId());
        // The progress bar stays visible until onSetVideoLinkAdapter hides it, which happens only
        // once a non-empty link list is played.
        progress.setVisibility(View.VISIBLE);
        mAlert = AlertDialogs.getInstance();
        LinearLayoutManager lLinearLayoutManager = new LinearLayoutManager(getActivity());
        lLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(lLinearLayoutManager);


        // Returning false lets the web view load any link navigated to inside it itself, instead
        // of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);

        spinnerLanguageHomeFragment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                progress.setVisibility(View.VISIBLE);
                if (mArrayHindhi != null) {

                    if (i == 0) {

                        progress.setVisibility(View.VISIBLE);
                        isHindi = true;
                        if (!mArrayHindhi.isEmpty()) {
                            mAdapter = new VideoNumberAdapter(HomeFragment.this, getActivity(), mArrayHindhi, true);
                            onSetVideoLinkAdapter(mArrayHindhi.get(0).getUrl());
                        }
                    } else if (i == 1) {
                        progress.setVisibility(View.VISIBLE);
                        isHindi = false;
                        if (!mArrayEnglish.isEmpty()) {
                            mAdapter = new VideoNumberAdapter(HomeFragment.this, getActivity(), mArrayEnglish, false);
                            onSetVideoLinkAdapter(mArrayEnglish.get(0).getUrl());
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The links request is keyed by the stored user id, and onAPIResponse handles its result
        // asynchronously.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PojoClass> call = apiService.getLinks(TorbeBex.onGetUserId());
        onAPIResponse(call);

    }

    /**
     * Generic in T, but the body is cast to PojoClass, so callers pass calls whose body is a
     * PojoClass.
     */
    public <T> void onAPIResponse(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                PojoClass pojoData = (PojoClass) response.body();
                // Any body without status "200", including an error response with no body, is
                // dropped silently: no toast is shown and the progress bar stays visible.
                if (pojoData != null && pojoData.getStatus().equals("200")) {

                    mArrayHindhi = pojoData.hindi();
                    mArrayEnglish = pojoData.english();

                    // The count arrives as a string and is parsed to an int. The HomeActivity
                    // badge is shown only when the stored count is non-zero; a zero count leaves
                    // the badge as it was.
                    if (pojoData.getNotification_count() != null) {
                        TorbeBex.onSetNotificationCount(Integer.parseInt(pojoData.getNotification_count()));
                    }
                    if (TorbeBex.onGetNotificationCount() != 0) {
                        HomeActivity.tv_notification_count.setVisibility(View.VISIBLE);
                        HomeActivity.tv_notification_count.setText(String.valueOf(TorbeBex.onGetNotificationCount()));
                    }
                    // All currency settings come from the first currency_val entry. If that list
                    // is missing or empty, the exception is printed and the later steps still run
                    // with whatever was stored before.
                    try {
                        TorbeBex.onSetPaypalThreshold(pojoData.getCurrency_val().get(0).getPaypal());
                        TorbeBex.onSetPaytmThreshold(pojoData.getCurrency_val().get(0).getPaytm());
                        TorbeBex.onSetCountryCode(pojoData.getCurrency_val().get(0).getCountry_code());
                        TorbeBex.onSetCoinValueCurrencyImage(pojoData.getCurrency_val().get(0).getValue(), pojoData.getCurrency_val().get(0).getImage());
                        loadUrl(pojoData.getCurrency_val().get(0).getImage(), img_currencyImage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The amount is stored before the balance is computed from it.
                    TorbeBex.onSetUserAmountInCoin(pojoData.getamount());
                    try {
                        // Balance is coins times coin value, to two decimals. For example, "150" ×
                        // "0.02" gives "3.00". The coin value is this response's, stored just
                        // above. String.format follows the default locale, so the separator may be
                        // a comma.
                        float totalbal = Float.parseFloat(pojoData.getamount()) * Float.parseFloat(TorbeBex.onGetCoinValue());
                        String result = String.format("%.2f", totalbal);
                        tv_userBalance.setText(result);
                        TorbeBex.onSetUserBalance(result);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        tv_userBalance.setText("0");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_userBalance.setText("0");
                    }


                    // The Hindi list is shown by default after loading, matching spinner position
                    // 0. The English list appears only after the spinner picks position 1.
                    if (!mArrayHindhi.isEmpty()) {
                        mAdapter = new VideoNumberAdapter(HomeFragment.this, getActivity(), mArrayHindhi, true);
                        progress.setVisibility(View.VISIBLE);
                        onSetVideoLinkAdapter(mArrayHindhi.get(0).getUrl());
                        mAlert.onShowToastNotification(getActivity(), "Get Links Successfully");
                    } else {
                        mAlert.onShowToastNotification(getActivity(), "Not Loaded");
                    }

                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network or conversion failure shows a generic toast and leaves both lists
                // unset.
                mAlert.onShowToastNotification(getActivity(), "failure error");
            }
        });
    }

    private void onSetVideoLinkAdapter(String url) {

        // escape the link so it cannot break out of the src attribute
        String safeUrl = url == null ? null : url.replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
        // The zero-height div with padding-bottom 90% gets a height equal to 90% of its width, and
        // the absolutely positioned iframe fills it, so the player scales with the view. For
        // example, a 400 px wide view gets a 360 px tall player.
        String html = "<html><body><div style=\"position:relative;height:0;padding-bottom:90%\">" +
                "<iframe src=\"" + safeUrl + "\" style=\"position:absolute;width:100%;height:100%;left:0\" width=\"641\" height=\"360\" frameborder=\"0\" allowfullscreen></iframe>" +
                "</div></body></html>";
        // The old page is cleared and replaced with about:blank before the new HTML is loaded into
        // the same view.
        webView.clearCache(true);
        webView.clearView();
        webView.reload();
        webView.loadUrl("about:blank");
        webView.loadData(html, "text/html", "utf-8");
        // Attaching mAdapter here is how an adapter newly built by the response or the spinner
        // reaches the list. When called from onGetVideoLink, the same adapter is simply set again.
        recyclerview.setAdapter(mAdapter);
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Implements VideoNumberAdapter.SelectedVideoLinkLisner: it plays the given link without
     * rebuilding the adapter, so the list and its selection stay as they are.
     */
    @Override
    public void onGetVideoLink(String link) {
        progress.setVisibility(View.VISIBLE);
        onSetVideoLinkAdapter(link);
    }


    /**
     * The five click handlers are wired by the view injector, and each one swaps this screen for
     * another fragment through onFragmentTrans.
     */
    @OnClick(R.id.layout_offer_wall_home)
    public void offerWallClick() {
        onFragmentTrans(new OfferWallFragment());
    }


    @OnClick(R.id.layout_refer_earn_home)
    public void onreferEarnClick() {
        onFragmentTrans(new ReferAndEarnMainFragment());

    }

    @OnClick(R.id.layout_install_and_earn_home)
    public void intallEarnClik() {
        onFragmentTrans(new InstallAndEarnChannelsFragment());
    }

    @OnClick(R.id.layout_watch_and_earn_home)
    public void onWatchClick() {
        onFragmentTrans(new WatchAndEarnFragment());
    }

    @OnClick(R.id.tv_redeem_btn)
    public void onTaskClick() {
        onFragmentTrans(new WidrowMyMoneyFragment());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Replaces whatever is in content_home and commits at once; the transaction is not added to
     * the back stack.
     */
    private void onFragmentTrans(Fragment framgent) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_home, framgent).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.title_activity_home));
        HomeActivity.BACKPRESS = 1;


    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Reacts only to ACTION_DOWN and ACTION_UP and returns false, leaving the event unconsumed.
     * Any rightward movement starts NavigationActivity: for example, a press at x 100 and a
     * release at x 300 gives x1 < x2. The other directions do nothing.
     */
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            //when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                // left to right swipe opens the navigation screen
                if (x1 < x2) {
                    Intent i = new Intent(getActivity(), NavigationActivity.class);
                    startActivity(i);

                }
                if (x1 > x2) {

                }
                if (y1 < y2) {

                }
                if (y1 > y2) {

                }
                break;
            }
        }
        return false;
    }


    /**
     * The image name from the response is appended to a fixed uploads base path, and the noposter
     * drawable shows until Picasso finishes loading.
     */
    private void loadUrl(String image, ImageView currencyIcon) {
        Picasso.with(getActivity()).load("http://assets.example/uploads/" + image).placeholder(R.drawable.noposter).into(currencyIcon);
    }



    /**
     * Gets the Branch instance through the Facebook SDK's application context, but reads credits
     * from the static branch held by LoginActivity. When credits are non-zero and the flag is
     * still set, it posts a referral amount of "0" for the user. The flag is cleared on the first
     * callback whether or not a request was sent.
     */
    private void CreditBranchIoToServer() {
        Branch branch = Branch.getInstance(FacebookSdk.getApplicationContext());
        branch.loadRewards(new Branch.BranchReferralStateChangedListener() {
            @Override
            public void onStateChanged(boolean changed, BranchError error) {

                int credits = LoginActivity.branch.getCredits();
                if (showRefralCredit) {
                    if (credits != 0)
                    {
                        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                        Call<PojoClass> call = apiService.addReferalAmount("0", TorbeBex.onGetUserId());
                        onReffralAPIResponse(call);
                    }
                    showRefralCredit = false;
                }
            }
        });
    }

    /**
     * Shows the server's message whether or not the status is "200". A null body is ignored, and a
     * network failure shows a generic toast. mAlert is assigned in init, which runs right after
     * this request is started.
     */
    public <T> void onReffralAPIResponse(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                PojoClass pojoData = (PojoClass) response.body();
                if (pojoData == null) {
                    return;
                }
                if (pojoData.getStatus().equals("200")) {
                    mAlert.onShowToastNotification(getActivity(), pojoData.getMessage());
                } else {
                    mAlert.onShowToastNotification(getActivity(), pojoData.getMessage());
                }

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                mAlert.onShowToastNotification(getActivity(), "failure error");
            }
        });
    }


}
