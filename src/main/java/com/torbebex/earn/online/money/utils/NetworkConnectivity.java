/*
 * Answers connectivity checks through the application instance, so callers need no Context.
 */
package com.torbebex.earn.online.money.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torbebex.earn.online.money.application.TorbeBex;

public class NetworkConnectivity {

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) TorbeBex.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null, which the check treats as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
