/*
 * Fetches the Branch instance into a static first, then checks the stored sign-in flag. A
 * non-empty flag skips the login layout and opens HomeActivity at once. Otherwise the two buttons
 * start Google or Facebook sign-in. On success both save the profile and a provider flag through
 * TorbeBex and go home, and on error or cancel a toast shows the reason. onOpenHome finishes this
 * activity, so it never stays under HomeActivity.
 */
package com.torbebex.earn.online.money.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.torbebex.earn.online.money.R;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.utils.AlertDialogs;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import io.branch.referral.Branch;

/**
 * Launcher: signs in with Google or Facebook, or goes straight home when a sign-in is stored.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * HomeFragment reads the referral credits from this instance.
     */
    public static Branch branch;

    Button btn_login_google, btn_login_facebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is fetched before the flag check so the static is set on both the auto-login path
        // and the button path.
        branch = Branch.getInstance(this);

        // A stored flag means the user signed in before.
        if (!TorbeBex.onGetFlag().isEmpty()) {
            // Returning right after skips setContentView, so none of the views below exist on this
            // path.
            onOpenHome();
            return;
        }

        setContentView(R.layout.activity_login);
        btn_login_google = (Button) findViewById(R.id.btn_login_google);
        btn_login_facebook = (Button) findViewById(R.id.btn_login_facebook);

        btn_login_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignIn.getClient(LoginActivity.this).signIn(LoginActivity.this, new GoogleSignInClient.SignInCallback() {
                    @Override
                    public void onSignedIn(GoogleSignInAccount account) {
                        // onSaveLoginDetail and onSetSignInDetailsForAutoLogin both write the
                        // "email" key, and the second write is the value kept.
                        TorbeBex.onSaveLoginDetail(account.getReferal(), account.getGivenName(), account.getFamilyName(),
                                account.getGender(), account.getEmail(), account.getBirthday(), account.getId());
                        // The flag ("google" here) only has to be non-empty for the next launch to
                        // skip this screen. The password is stored as an empty string.
                        TorbeBex.onSetSignInDetailsForAutoLogin(account.getEmail(), "", "google");
                        onOpenHome();
                    }

                    @Override
                    public void onError(String message) {
                        AlertDialogs.getInstance().onShowToastNotification(LoginActivity.this, getString(R.string.login_refused) + ": " + message);
                    }
                });
            }
        });

        btn_login_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logIn(LoginActivity.this, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        TorbeBex.onSaveLoginDetail(result.getReferal(), result.getFirstName(), result.getLastName(),
                                result.getGender(), result.getEmail(), result.getBirthday(), result.getId());
                        // This records "facebook" as the flag, and it is checked the same way as
                        // the Google one.
                        TorbeBex.onSetSignInDetailsForAutoLogin(result.getEmail(), "", "facebook");
                        onOpenHome();
                    }

                    @Override
                    public void onCancel() {
                        AlertDialogs.getInstance().onShowToastNotification(LoginActivity.this, getString(R.string.login_cancelled));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AlertDialogs.getInstance().onShowToastNotification(LoginActivity.this, getString(R.string.login_refused) + ": " + error.getMessage());
                    }
                });
            }
        });
    }

    private void onOpenHome() {
        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        // Finishing removes the login screen, so Back from HomeActivity does not return to it.
        finish();
    }

    /**
     * Called on an instance that was never started, so it uses the application context.
     */
    public void signOut() {
        GoogleSignIn.getClient(FacebookSdk.getApplicationContext()).signOut();
    }
}
