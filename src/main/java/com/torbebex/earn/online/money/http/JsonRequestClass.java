/*
 * Runs one HTTP request off the main thread and hands the raw response string to a listener.
 * onJsonObjReq stores the activity and request model, then either starts a RequestJson task or,
 * when offline, only shows a toast. The task shows the shared progress dialog before the call,
 * hides it afterward, and passes a non-null result to the listener.
 */
package com.torbebex.earn.online.money.http;

import android.app.Activity;
import android.os.AsyncTask;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.model.RequestModel.RequestModel;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.torbebex.earn.online.money.utils.NetworkConnectivity;

public class JsonRequestClass {
    private RequestModel mRequestModel;
    private Activity mActivity;
    private ResponseListner mListner;
    private AlertDialogs mAlert;

    public JsonRequestClass(ResponseListner listner) {
        mListner = listner;
        // Uses the shared instance, so this progress dialog goes through the same field as every
        // other caller of getInstance.
        mAlert = AlertDialogs.getInstance();
    }

    /**
     * The task reads these two fields when it runs rather than taking them as parameters, so they
     * are set before execute and hold the values of the latest call.
     */
    public void onJsonObjReq(Activity activity, RequestModel requestModel) {
        this.mActivity = activity;
        mRequestModel = requestModel;
        if (NetworkConnectivity.isOnline()) {
            RequestJson lJson = new RequestJson();
            lJson.execute();
        } else {
            mAlert.onShowToastNotification(mActivity, mActivity.getResources().getString(R.string.error_netconnection));
        }
    }


    public class RequestJson extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mAlert.onShowProgressDialog(mActivity, true);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; a null result is reported to the user in onPostExecute
            // instead of reaching the listener.
            String lResponse = HttpRequestResponse.onHTTPRquest(mRequestModel);

            return lResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mAlert.onShowProgressDialog(mActivity, false);
            try {
                if (result != null) {
                    // Any exception thrown by the listener is caught below and only printed, after
                    // the dialog has already been hidden.
                    mListner.onGetResponse(result);
                } else {
                    mAlert.onShowToastNotification(mActivity, "Please try later Server not responding ");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
