// Stand-in for the Google Sign-In client: signs in as the seed's Google account, or is refused.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class GoogleSignInClient {

    /** The answer of {@link #signIn}. */
    public interface SignInCallback {
        void onSignedIn(GoogleSignInAccount account);

        void onError(String message);
    }

    GoogleSignInClient() {
    }

    /** Answers later on the main looper: onSignedIn with accounts.google[0], or onError when there is none. */
    public void signIn(Activity activity, final SignInCallback callback) {
        // No sign-in screen is shown here; Google Sign-In starts getSignInIntent and returns the
        // account in onActivityResult.
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                JsonObject account = StandInData.account("google");
                if (account == null) {
                    callback.onError("Google sign-in refused");
                    return;
                }
                callback.onSignedIn(new GoogleSignInAccount(account));
            }
        });
    }

    /** No account is kept here, so there is nothing to clear. */
    public void signOut() {
    }
}
