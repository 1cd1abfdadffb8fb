// Stand-in for Google Sign-In: hands out the client.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context) {
        // Ignores context; Google's getClient also takes the GoogleSignInOptions to use.
        return new GoogleSignInClient();
    }
}
