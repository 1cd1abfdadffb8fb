// Stand-in for the Facebook login manager: logs in as the seed's Facebook account, or is refused.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Answers later on the main looper: onSuccess with accounts.facebook[0], or onError when there is none. */
    public void logIn(Activity activity, final FacebookCallback<LoginResult> callback) {
        StandInData.post(new Runnable() {
            @Override
            public void run() {
                JsonObject account = StandInData.account("facebook");
                if (account == null) {
                    callback.onError(new FacebookException("Facebook login refused"));
                    return;
                }
                AccessToken.setCurrentAccessToken(new AccessToken());
                callback.onSuccess(new LoginResult(account));
            }
        });
    }

    public void logOut() {
        // Clears only the token; the Facebook SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
