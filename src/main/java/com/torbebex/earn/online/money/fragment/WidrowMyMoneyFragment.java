/*
 * Shows a withdrawal screen with Paytm, PayPal and bank tabs, and sends Paytm or PayPal payout
 * requests to the server. onCreateView inflates the layout, lets ButterKnife bind the annotated
 * fields, looks up two more inputs by hand and shows the stored thresholds. The tab handlers
 * recolour the labels and swap which container is visible. Each request button checks the country
 * code, then the stored balance against the threshold, then the typed fields, and only then
 * enqueues a Retrofit call; that call's callback reports the result in a dialog or a toast. A flag
 * for each provider blocks repeat submissions until its callback runs, and the host activity must
 * implement OnFragmentInteractionListener.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.retrofit.ApiInterface;
import com.torbebex.earn.online.money.retrofit.PojoClass;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WidrowMyMoneyFragment extends Fragment {
    /**
     * These are the keys under which newInstance stores its two arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * This field is filled by findViewById in onCreateView rather than by injection, the same as
     * et_paytm_mobile.
     */
    EditText et_enter_amount;
    //=========binding view===============
    @InjectView(R.id.txt_paytm)
    TextView txt_paytm;
    @InjectView(R.id.txt_paypal)
    TextView txt_paypal;
    @InjectView(R.id.txt_bank)
    TextView txt_bank;
    @InjectView(R.id.tabPaytm)
    ScrollView tabPaytm;
    @InjectView(R.id.tabPaypal)
    ScrollView tabPaypal;
    @InjectView(R.id.tabBank)
    RelativeLayout tabBank;
    @InjectView(R.id.btn_process_request_paytm)
    TextView btn_process_request_paytm;
    @InjectView(R.id.btn_process_request_paypal)
    TextView btn_process_request_paypal;
    @InjectView(R.id.et_paypalAmount)
    EditText et_paypalAmount;
    @InjectView(R.id.et_paypalMailId)
    EditText et_paypalMailId;
    @InjectView(R.id.et_paypal_firstname)
    EditText et_paypal_firstname;
    @InjectView(R.id.et_paypal_lastname)
    EditText et_paypal_lastname;
    @InjectView(R.id.tv_changeThreshold)
    TextView tv_changeThreshold;
    @InjectView(R.id.tv_changeThreshold_paypal)
    TextView tv_changeThreshold_paypal;
    EditText et_paytm_mobile;
    String lamount = "";
    String lmobileNo = "";
    /**
     * These are the submission guards for Paytm and PayPal. Each is cleared just before its
     * request is sent and set again in every branch of that request's callback, so taps made while
     * a call is in flight do nothing.
     */
    private boolean clickable = true, Paypalclickable = true;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    public WidrowMyMoneyFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle through setArguments, so onCreate can read them back even
     * after the system recreates the fragment.
     */
    public static WidrowMyMoneyFragment newInstance(String param1, String param2) {
        WidrowMyMoneyFragment fragment = new WidrowMyMoneyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_widrow_my_money, container, false);
        ButterKnife.inject(this, view);
        et_paytm_mobile = (EditText) view.findViewById(R.id.et_paytm_mobile);
        et_enter_amount = (EditText) view.findViewById(R.id.et_enter_amount);
        // The root must be focusable and hold focus for its key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of the back key is consumed, returning true. Back then acts as
                // a click on the home toolbar title instead of popping this fragment, and every
                // other event returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // backtohome
                        HomeActivity.toolbar_title_home.performClick();

                        return true;
                    }

                }
                return false;
            }
        });
        init();
        return view;
    }

    /**
     * This runs after injection, so the bound views are set here, and Paytm becomes the tab shown
     * first. Each threshold is shown as its stored string followed by padding spaces.
     */
    private void init() {
        tabPaytm.setVisibility(View.VISIBLE);
        tv_changeThreshold.setText(TorbeBex.onGetPaytmThreshold() + "          ");
        tv_changeThreshold_paypal.setText(TorbeBex.onGetPaypalThreshold() + "          ");
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Each tab handler highlights its own label with colorKeshari, resets the other two labels to
     * colorPrimaryDark and makes only its own container visible. INVISIBLE keeps the hidden
     * containers' layout space.
     */
    @OnClick(R.id.txt_paytm)
    public void onPaytmClick() {

        txt_paytm.setBackgroundResource(R.color.colorKeshari);
        txt_paypal.setBackgroundResource(R.color.colorPrimaryDark);
        txt_bank.setBackgroundResource(R.color.colorPrimaryDark);

        tabPaytm.setVisibility(View.VISIBLE);
        tabPaypal.setVisibility(View.INVISIBLE);
        tabBank.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.txt_paypal)
    public void onPaypalClick() {

        txt_paytm.setBackgroundResource(R.color.colorPrimaryDark);
        txt_paypal.setBackgroundResource(R.color.colorKeshari);
        txt_bank.setBackgroundResource(R.color.colorPrimaryDark);

        tabPaytm.setVisibility(View.INVISIBLE);
        tabPaypal.setVisibility(View.VISIBLE);
        tabBank.setVisibility(View.INVISIBLE);


    }

    @OnClick(R.id.txt_bank)
    public void onBankClick() {

        txt_paytm.setBackgroundResource(R.color.colorPrimaryDark);
        txt_paypal.setBackgroundResource(R.color.colorPrimaryDark);
        txt_bank.setBackgroundResource(R.color.colorKeshari);

        tabPaytm.setVisibility(View.INVISIBLE);
        tabPaypal.setVisibility(View.INVISIBLE);
        tabBank.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_process_request_paytm)
    public void onProcess_btnClick() {

        // Paytm is offered only when the stored country code equals "+91". Any other code gets the
        // apology dialog, whose OK button switches to the PayPal tab.
        if (TorbeBex.onGetCountryCode().equals("+91")) {
            lamount = et_enter_amount.getText().toString().trim();
            lmobileNo = et_paytm_mobile.getText().toString().trim();

            // The balance must be strictly above the threshold before the inputs are validated.
            // For example, a balance of 50 with a threshold of 50 fails this check, and the toast
            // reports the threshold plus one, 51.0.
            if (Float.parseFloat(TorbeBex.onGetUserBalance()) > Float.parseFloat(TorbeBex.onGetPaytmThreshold())) {

                if (!lamount.equals("") && !lmobileNo.equals("")) {
                    try {
                        // The checks run in order: the amount is at most the balance, then it is
                        // strictly above the threshold, then the mobile number has ten characters.
                        // The first check that fails sets a single field error. With a balance of
                        // 100 and a threshold of 50, an amount of 60 sends the request, 50 gives
                        // "Please Request for more amount" and 150 gives "your account balance is
                        // less".
                        if (Float.parseFloat(lamount) <= Float.parseFloat(TorbeBex.onGetUserBalance())) {
                            if (Float.parseFloat(lamount) > Float.parseFloat(TorbeBex.onGetPaytmThreshold())) {

                                // Only the length is checked, so any ten characters pass.
                                if (lmobileNo.length() == 10) {
                                    if (clickable) {
                                        // The flag is cleared before the call so a second tap
                                        // cannot send a duplicate request. Every branch of
                                        // onAPIResponse sets it again.
                                        clickable = false;
                                        PaytmApiCall(lamount, lmobileNo);
                                    }

                                } else {
                                    et_paytm_mobile.setError("enter valid mobile no.");
                                }
                            } else {
                                et_enter_amount.setError("Please Request for more amount");
                            }
                        } else {

                            et_enter_amount.setError("your account balance is less");
                        }
                    } catch (NumberFormatException e) {
                        // an amount that is no number, such as a lone decimal point
                        et_enter_amount.setError("please enter amount");
                    }
                } else {
                    // The two checks run independently, so both fields can show an error at once.
                    if (lamount.length() == 0) {
                        et_enter_amount.setError("please enter amount");
                    }
                    if (lmobileNo.length() == 0) {
                        et_paytm_mobile.setError("please enter mobile no.");
                    }
                }
            } else {
                float balance = Float.parseFloat(TorbeBex.onGetPaytmThreshold()) + 1;
                Toast.makeText(getActivity(), "        Sorry\n         Your Balance is less than " + balance, Toast.LENGTH_SHORT).show();
            }

        } else {
            alertshow("Paytm Apologies!!!", "Paytm is not activated for your country yet!!!\nPlease use Paypal");

        }


    }

    @OnClick(R.id.btn_process_request_paypal)
    public void btn_process_request_paypal() {
        // This mirrors the Paytm rule: PayPal is refused only when the country code is "+91".
        if (!TorbeBex.onGetCountryCode().equals("+91")) {
            String lfirstname = et_paypal_firstname.getText().toString().trim();
            String llastname = et_paypal_lastname.getText().toString().trim();
            String lmailid = et_paypalMailId.getText().toString().trim();
            String lamount = et_paypalAmount.getText().toString().trim();

            // When the balance does not exceed the threshold, the toast shows the threshold plus
            // 0.1. For example, a threshold of 5 makes it report 5.1.
            if (Float.parseFloat(TorbeBex.onGetUserBalance()) > Float.parseFloat(TorbeBex.onGetPaypalThreshold())) {
                if (!lamount.equals("") && !lmailid.equals("") && !llastname.equals("") && !lfirstname.equals("")) {
                    try {
                        if (Float.parseFloat(lamount) <= Float.parseFloat(TorbeBex.onGetUserBalance())) {
                            // The amount must exceed the threshold by more than 0.1. With a
                            // threshold of 5, an amount of 5.1 is rejected and 5.2 is accepted.
                            if (Float.parseFloat(lamount) > Float.parseFloat(TorbeBex.onGetPaypalThreshold()) + .1) {

                                // Requires an "@" and a dotted domain of lowercase letters, digits and
                                // hyphens after it. Uppercase letters in the domain are rejected.
                                if (lmailid.matches("[a-zA-Z0-9._-]+@([a-z0-9-]+\\.)+[a-z]+")) {
                                    if (Paypalclickable) {
                                        Paypalclickable = false;
                                        PaypalApiCall(lfirstname, llastname, lmailid, lamount);
                                    }
                                } else {
                                    et_paypalMailId.setError("enter valid mail id");
                                }
                            } else {
                                et_paypalAmount.setError("Please Request for more amount");
                            }
                        } else {
                            et_paypalAmount.setError("your account balance is less");
                        }
                    } catch (NumberFormatException e) {
                        // an amount that is no number, such as a lone decimal point
                        et_paypalAmount.setError("enter amount");
                    }

                } else {
                    // Each empty field gets its own error, so up to four errors can show at once.
                    if (lamount.length() == 0) {
                        et_paypalAmount.setError("enter amount");
                    }
                    if (lmailid.length() == 0) {
                        et_paypalMailId.setError("enter  mail id.");
                    }
                    if (llastname.length() == 0) {
                        et_paypal_lastname.setError("enter last name");
                    }
                    if (lfirstname.length() == 0) {
                        et_paypal_firstname.setError("enter first name");
                    }


                }
            } else {
                float balance = (float) (Float.parseFloat(TorbeBex.onGetPaypalThreshold()) + .1);
                Toast.makeText(getActivity(), "              Sorry\nYour Balance is less than " + balance, Toast.LENGTH_SHORT).show();
            }
        } else {
            alertshow("Paypal Apologies!!!", "Paypal is not activated for your country yet!!!\nPlease use Paytm");

        }
    }

    /**
     * This puts the given fragment in content_home in place of the current one and records the
     * transaction on the back stack.
     */
    private void onFragmentTrans(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_home, fragment).addToBackStack("").commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This throws when the host does not implement the listener, so mListener is set from
        // onAttach until onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped on detach so the fragment no longer refers to the activity.
        mListener = null;
    }

    /**
     * This sends the stored user id with the amount and mobile number. The flag that guards this
     * request is clickable.
     */
    public void PaytmApiCall(String amount, String mobile) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PojoClass> call = apiService.addPaytmAmount(TorbeBex.onGetUserId(), amount, mobile);
        onAPIResponse(call);
    }

    /**
     * enqueue returns at once, and the callback runs when the request finishes or fails. The body
     * is cast to PojoClass, so the call must produce a PojoClass, as the one from PaytmApiCall
     * does.
     */
    public <T> void onAPIResponse(Call<T> call) {
        call.enqueue(new Callback<T>() {
            public static final String TAG = "In Notification Responce";

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                PojoClass pojoData = (PojoClass) response.body();
                // no body on HTTP errors, or the screen was left; allow a new request
                if (pojoData == null || getActivity() == null) {
                    clickable = true;
                    return;
                }
                // Success is judged by the status string in the body, not by the HTTP code. A
                // status of "200" opens the success dialog, and any other status shows the
                // server's message in a toast.
                if (pojoData.getStatus().equals("200")) {
                    clickable = true;
                    alertshow("Request success", "your paytm request have been successfully received..\n" + "money will be transferred to your wallet within 12 hours");
                    Log.e(TAG, "Responce msg :" + pojoData.getMessage());
                } else {
                    clickable = true;
                    Toast.makeText(getActivity(), pojoData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                clickable = true;
                AlertDialogs.getInstance().onShowToastNotification(getActivity(), "failure error");

            }
        });
    }

    public void PaypalApiCall(String lfirstname, String llastname, String lmailid, String lamount) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Here the amount comes before the mail id, the reverse of this method's parameter order.
        Call<PojoClass> call = apiService.add_paypal_amount(TorbeBex.onGetUserId(), lfirstname, llastname, lamount, lmailid);
        onPaypalAPIResponse(call);
    }

    /**
     * This follows the same flow as onAPIResponse but resets Paypalclickable, so neither
     * provider's guard affects the other.
     */
    public <T> void onPaypalAPIResponse(Call<T> call) {
        call.enqueue(new Callback<T>() {
            public static final String TAG = "In Notification Responce";

            @Override
            public void onResponse(Call<T> call, Response<T> response) {


                PojoClass pojoData = (PojoClass) response.body();
                // no body on HTTP errors, or the screen was left; allow a new request
                if (pojoData == null || getActivity() == null) {
                    Paypalclickable = true;
                    return;
                }
                if (pojoData.getStatus().equals("200")) {
                    Paypalclickable = true;
                    alertshow("Request success", "your paypal request have been successfully received..\n" + "money will be transferred to your wallet within 12 hours");
                    Log.e(TAG, "Responce msg :" + pojoData.getMessage());
                } else {
                    Paypalclickable = true;
                    Toast.makeText(getActivity(), pojoData.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Paypalclickable = true;
                AlertDialogs.getInstance().onShowToastNotification(getActivity(), "failure error");
            }
        });
    }

    /**
     * The dialog can be closed only with OK, and OK acts according to the title. "Request success"
     * returns home and "Paypal Apologies!!!" opens the Paytm tab. Any other title, such as "Paytm
     * Apologies!!!", opens the PayPal tab.
     */
    public void alertshow(final String Title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(Title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (Title.equals("Request success")) {
                    HomeActivity.toolbar_title_home.performClick();

                } else if (Title.equals("Paypal Apologies!!!")) {
                    onPaytmClick();
                } else {
                    onPaypalClick();
                }
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    //load image
    private void loadUrl(String image, ImageView currencyIcon) {
        // The noposter drawable shows until the image has loaded.
        Picasso.with(getActivity()).load("http://media.example/app/uploads/" + image)
                .placeholder(R.drawable.noposter)
                .into(currencyIcon);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * onButtonPressed calls this with its uri while a listener is attached.
         */
        void onFragmentInteraction(Uri uri);
    }

}
