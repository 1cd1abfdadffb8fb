// Stand-in for the Facebook SDK core: keeps the context given at initialisation.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        // Null before sdkInitialize in this stub, where the Facebook SDK throws because it was not
        // initialized.
        return applicationContext;
    }
}
