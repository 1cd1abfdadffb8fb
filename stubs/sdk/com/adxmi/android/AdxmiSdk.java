// Stand-in for the Adxmi SDK setup: the settings are accepted and ignored.
package com.adxmi.android;

import android.content.Context;

public final class AdxmiSdk {

    private AdxmiSdk() {
    }

    public static void init(Context context, String appId, String appSecret) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void setDebugLogEnable(boolean enable) {
    }
}
