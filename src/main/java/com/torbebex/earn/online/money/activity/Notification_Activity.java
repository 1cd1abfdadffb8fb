/*
 * Lists the user's notifications and app history, both fetched in one server request keyed by the
 * stored user id. A single RecyclerView is shared: the two tab labels swap which adapter it shows
 * and which label carries the highlight border, with notifications selected at start. The async
 * callback copies each server record into a NotificationData, appends it to the notification or
 * history list, and then notifies the matching adapter. On success it also hides the unread count
 * on HomeActivity. Errors and missing bodies show a failure toast, and any status other than 200
 * swaps in a no-notifications background.
 */
package com.torbebex.earn.online.money.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.adapter.AppHistoryAdapter;
import com.torbebex.earn.online.money.adapter.NotificationAdapter;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.retrofit.ApiInterface;
import com.torbebex.earn.online.money.retrofit.PojoClass;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.torbebex.earn.online.money.utils.NotificationData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification_Activity extends AppCompatActivity implements NotificationAdapter.NotificationItemClickLisner, AppHistoryAdapter.AppHistoryItemClickLisner {

    ImageView btn_back;
    TextView tv_notification, tv_app_history;
    RecyclerView recyclerView;
    public AppHistoryAdapter mAdapter_apphistory;
    public NotificationAdapter mAdapter_notification;
    /**
     * Filled only by the response callback. Entries are appended and never cleared, and the
     * request runs once per init.
     */
    public ArrayList<NotificationData> mlist_notificationData = new ArrayList<>();
    public ArrayList<NotificationData> mlist_apphistoryData = new ArrayList<>();
    RelativeLayout layoutNotification;
    AlertDialogs mAlert;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_);
        init();

    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        btn_back = (ImageView) findViewById(R.id.img_hamburger);
        tv_notification = (TextView) findViewById(R.id.tv_notification);
        tv_app_history = (TextView) findViewById(R.id.tv_app_history);
        // The notifications tab starts highlighted, matching the adapter attached to the list
        // below.
        tv_notification.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_notification));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_notification);
        layoutNotification = (RelativeLayout) findViewById(R.id.layoutNotification);
        mAlert = AlertDialogs.getInstance();
        // The request starts before the adapters exist, but Retrofit delivers the callback on the
        // main thread after init returns, so both adapters are built by the time results are
        // added.
        getnotification();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it can skip relayouts of itself.
        recyclerView.setHasFixedSize(true);
        mAdapter_notification = new NotificationAdapter(this, this, this);
        recyclerView.setAdapter(mAdapter_notification);

        //Apphistory Adapter
        mAdapter_apphistory = new AppHistoryAdapter(this, this, this);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.stop_atrest, R.anim.slide_out_right);
            }
        });

        tv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching tabs moves the border and swaps adapters. Neither list is reloaded or
                // cleared, so the data fetched once is reused.
                tv_notification.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_notification));
                tv_app_history.setBackgroundDrawable(null);
                recyclerView.setAdapter(mAdapter_notification);
            }
        });

        tv_app_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_app_history.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_notification));
                tv_notification.setBackgroundDrawable(null);
                recyclerView.setAdapter(mAdapter_apphistory);
            }
        });
    }

    public void getnotification() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Requested for the user id held in TorbeBex; the same response carries both lists.
        Call<PojoClass> call = apiService.getNotification(TorbeBex.onGetUserId());
        onAPIResponse(call);
    }

    /**
     * Generic only in its signature: the body is cast to PojoClass, so a call with any other
     * response type fails with ClassCastException in onResponse.
     */
    public <T> void onAPIResponse(Call<T> call) {
        call.enqueue(new Callback<T>() {

            public static final String TAG = "In Notification Responce";

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                PojoClass pojoData = (PojoClass) response.body();
                // no body on HTTP errors
                if (pojoData == null) {
                    mAlert.onShowToastNotification(Notification_Activity.this, "failure error");
                    return;
                }
                Log.e(TAG, "Responce msg :" + pojoData.getMessage());
                // Status is compared as the string 200. Any other value shows the empty-state
                // background and adds nothing to either list.
                if (pojoData.getStatus().equals("200")) {
                    // Success hides the unread badge on HomeActivity through its static view, even
                    // when both returned lists are empty.
                    HomeActivity.tv_notification_count.setVisibility(View.GONE);

                    // Notification records fill the N_ fields plus the notification text. For
                    // example, three records add three items and trigger three
                    // notifyDataSetChanged calls, one per addition.
                    for (int i = 0; i < pojoData.getNotification().size(); i++) {
                        NotificationData item = new NotificationData();

                        item.N_p_name = pojoData.getNotification().get(i).p_name;
                        item.N_way = pojoData.getNotification().get(i).way;
                        item.N_created_at = pojoData.getNotification().get(i).created_at;
                        item.N_app_name = pojoData.getNotification().get(i).app_name;
                        item.N_status = pojoData.getNotification().get(i).status;
                        item.N_amount = pojoData.getNotification().get(i).amount;
                        item.notification = pojoData.getNotification().get(i).notification;
                        mlist_notificationData.add(item);
                        mAdapter_notification.notifyDataSetChanged();
                    }

                    // History records use the A_ fields of the same NotificationData class and
                    // carry no status.
                    for (int i = 0; i < pojoData.getApp_history().size(); i++) {
                        NotificationData item = new NotificationData();
                        item.A_p_name = pojoData.getApp_history().get(i).p_name;
                        item.A_way = pojoData.getApp_history().get(i).way;
                        item.A_created_at = pojoData.getApp_history().get(i).created_at;
                        item.A_app_name = pojoData.getApp_history().get(i).app_name;
                        item.A_amount = pojoData.getApp_history().get(i).amount;
                        mlist_apphistoryData.add(item);
                        mAdapter_apphistory.notifyDataSetChanged();
                    }

                } else {

                    layoutNotification.setBackgroundResource(R.drawable.nonotificationtoshow);
                }


            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {

                // Network or conversion failures get the same toast as an empty body, with no
                // retry.
                mAlert.onShowToastNotification(Notification_Activity.this, "failure error");
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back leaves with the same slide-out-right animation as the back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stop_atrest, R.anim.slide_out_right);
    }

    @Override
    public void onNotificationListItemClick(int position) {

    }


    @Override
    public void onAppHistoryListItemClick(int position) {

    }
}
