// Stand-in for the AppLovin SDK utilities: runs code on the main thread.
package com.applovin.sdk;

import android.os.Looper;

import com.torbebex.stubs.StandInData;

public final class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    /** Runs r now when on the main thread, else posts it to the main looper. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            StandInData.post(r);
        }
    }
}
