/*
 * Tests of sign-in, auto sign-in and logout. signInWith builds the login activity, taps a provider
 * button, waits until login finishes and returns the intent it started; stored() joins five stored
 * account fields so one string compares them all. Each provider's stub data yields its own
 * account, and "{}" makes both refuse. The logout tests chain sign-in, home and the navigation
 * screen, then answer the confirm dialog.
 */
package com.torbebex.earn.online.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.facebook.AccessToken;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.LoginActivity;
import com.torbebex.earn.online.money.activity.NavigationActivity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.stubs.StandInData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and auto sign-in, logout. */
public class LoginTest extends AppTest {

    /**
     * Set by logout() for the assertions that follow it.
     */
    private HomeActivity home;
    private NavigationActivity nav;

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Pops the next started intent; null when nothing was started.
     */
    private static String started(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Signs in with the launcher's button and returns the started intent. */
    private static Intent signInWith(int button) {
        LoginActivity login = login();
        assertEquals(View.VISIBLE, login.findViewById(button).getVisibility());
        click(login, button);
        // Sign-in is done once login finishes; only then is the started intent read.
        idleUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Five fields joined by single spaces: all empty gives four spaces, and any empty field shows
     * as two spaces in a row.
     */
    private static String stored() {
        return TorbeBex.onGetFirstName() + " " + TorbeBex.onGetLastName() + " " + TorbeBex.onGetUserId()
                + " " + TorbeBex.onGetEmail() + " " + TorbeBex.onGetFlag();
    }

    @Test
    public void signInStoresTheAccountOpensHomeAndIsRememberedNextTime() {
        Intent next = signInWith(R.id.btn_login_google);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Asha Rao 101 asha@example.com google", stored());

        // With details stored, a new login starts home and finishes without any click.
        LoginActivity again = login();
        assertEquals(HomeActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());

        // Clearing the auto-login details makes login show its buttons again; signInWith asserts
        // the button is visible.
        TorbeBex.onSetSignInDetailsForAutoLogin("", "", "");
        next = signInWith(R.id.btn_login_facebook);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ben Carter 102 ben@example.org facebook", stored());
    }

    @Test
    public void refusedSignInToastsAndStaysOnLogin() {
        // Empty stub data makes both providers refuse.
        StandInData.set("{}");
        LoginActivity login = login();
        click(login, R.id.btn_login_google);
        awaitToast("Sign in failed: Google sign-in refused");
        click(login, R.id.btn_login_facebook);
        awaitToast("Sign in failed: Facebook login refused");
        assertNull(started(login));
        assertEquals("", TorbeBex.onGetFlag());
    }

    /** Signs in with the button, opens home and navigation, taps Logout and returns the dialog. */
    private AlertDialog logout(int button) {
        home = Robolectric.buildActivity(HomeActivity.class, signInWith(button)).setup().get();
        // Both home toasts are awaited so home's calls are done before navigation opens.
        awaitToast("Get Links Successfully");
        awaitToast("Referral amount credited: 100 coins");
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        click(nav, R.id.btn_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles so work posted by the button runs before the checks.
        shadowOf(getMainLooper()).idle();
    }

    private void assertBackAtLogin() {
        assertEquals(LoginActivity.class.getName(), started(nav));
        assertTrue(home.isFinishing());
        assertTrue(nav.isFinishing());
        assertEquals("", TorbeBex.onGetFlag());
    }

    @Test
    public void googleLogoutSignsOutAndClearsTheDetails() {
        answer(logout(R.id.btn_login_google), DialogInterface.BUTTON_POSITIVE);
        assertBackAtLogin();
        // Four spaces: every stored field is cleared.
        assertEquals("    ", stored());
    }

    @Test
    public void facebookLogoutLogsOutButKeepsTheDetails() {
        answer(logout(R.id.btn_login_facebook), DialogInterface.BUTTON_POSITIVE);
        // Yes ends the Facebook session, leaving no current access token.
        assertNull(AccessToken.getCurrentAccessToken());
        assertBackAtLogin();
        // The first commit returns before clearing the details when no token is left.
        assertEquals("Ben Carter 102  ", stored());
    }

    @Test
    public void answeringNoKeepsTheUserSignedIn() {
        AlertDialog dialog = logout(R.id.btn_login_google);
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // No starts nothing, finishes nothing and keeps every stored field.
        assertNull(started(nav));
        assertFalse(home.isFinishing() || nav.isFinishing());
        assertEquals("Asha Rao 101 asha@example.com google", stored());
    }
}
