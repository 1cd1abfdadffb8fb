/*
 * Lets the user submit a feedback title and suggestion. onCreateView inflates the layout, binds
 * the views through ButterKnife and fetches the AlertDialogs instance used by the callbacks. A tap
 * on the send view reads both fields and enqueues a Retrofit getFeedback call with the user id.
 * onAPIResponse handles the reply: an exact success message opens NavigationActivity, and anything
 * else shows an alert. The back key also returns to NavigationActivity.
 */
package com.torbebex.earn.online.money.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.activity.NavigationActivity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.retrofit.ApiInterface;
import com.torbebex.earn.online.money.retrofit.PojoClass;
import com.torbebex.earn.online.money.utils.AlertDialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass that lets the user send feedback.
 */
public class FeedBackFragment extends Fragment {

    AlertDialogs mAlert;

    @InjectView(R.id.txtSendFeedBack)
    TextView txtSendFeedBack;

    @InjectView(R.id.edtTitleFeedBack)
    EditText edtTitleFeedBack;

    @InjectView(R.id.edtFeedBackSuggestion)
    EditText edtFeedBackSuggestion;

    public FeedBackFragment() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // Binding must happen before any field is used; it also attaches the click listener that
        // calls OnClickSendFeedBack.
        ButterKnife.inject(this, view);

        // Kept in a field so the asynchronous callbacks in onAPIResponse can show notifications.
        mAlert = AlertDialogs.getInstance();

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        startActivity(new Intent(getActivity(), NavigationActivity.class));
                        getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });

        return view;
    }

    @OnClick(R.id.txtSendFeedBack)
    public void OnClickSendFeedBack() {

        // Both texts are sent exactly as typed, empty strings included.
        String lTitle = edtTitleFeedBack.getText().toString();
        String lDescriptionFeedBack = edtFeedBackSuggestion.getText().toString();

        // Each tap builds and enqueues its own request, so several taps send several feedback
        // calls.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<PojoClass> call = apiService.getFeedback(TorbeBex.onGetUserId(), lTitle, lDescriptionFeedBack);
        onAPIResponse(call);
    }

    /**
     * The callback casts every body to PojoClass, so this only works for calls whose response type
     * is PojoClass.
     */
    public <T> void onAPIResponse(Call<T> call){
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Retrofit gives a null body for non-2xx responses; that case falls through to the
                // else branch below.
                PojoClass pojoData = (PojoClass) response.body();
                // The screen was left while the request was in flight: nothing to show it on.
                if (getActivity() == null) {
                    return;
                }

                // Success needs this exact server message; putting the constant first keeps a null
                // message from throwing.
                if (pojoData != null && "Feedback Added Successfully".equals(pojoData.getMessage())) {
                    Toast.makeText(getActivity(), "Feedback Sent Successfully", Toast.LENGTH_SHORT).show();
                    mAlert.onShowToastNotification(getActivity(), pojoData.getMessage());
                    startActivity(new Intent(getActivity(), NavigationActivity.class));
                    getActivity().finish();
                } else {
                    mAlert.onShowToastNotification(getActivity(), "Profile Not Updated");
                }

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached for network errors or a response that cannot be converted, not for HTTP
                // error codes, which go to onResponse.
                mAlert.onShowToastNotification(getActivity(), "failure error");
            }
        });
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
