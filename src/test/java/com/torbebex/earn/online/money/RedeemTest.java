/*
 * Exercises the Redeem page shown inside HomeActivity: its three tabs, the country gates (Paytm
 * refuses +1, Paypal refuses +91), the balance thresholds, every field check of both request
 * buttons and the requests sent to the server. open() starts home, stores country, balance and
 * both thresholds in TorbeBex, then taps the redeem button. fill() clears a field's error after
 * typing so each click shows only its own errors, and paytm() and paypal() fill the whole form
 * before clicking. Dialogs are confirmed through okOn(), which presses OK and drains the main
 * looper so the follow-up screen change can be checked.
 */
package com.torbebex.earn.online.money;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Redeem tabs, every validation branch of the Paytm and Paypal buttons, requests to the stub server. */
public class RedeemTest extends MoneyScreens {

    /**
     * Set by open() at the start of each test; Redeem's views are found through home, so every
     * helper reads this field.
     */
    private HomeActivity home;

    /** Opens Redeem from home with this stored country code, balance and thresholds (Paytm 50, Paypal 5). */
    private void open(String country, String balance) {
        home = startHome();
        // Stored after startHome because home's own answer also writes the country code; the
        // buttons read these values when clicked, so tests can change them mid-way without
        // reopening.
        TorbeBex.onSetCountryCode(country);
        TorbeBex.onSetUserBalance(balance);
        TorbeBex.onSetPaytmThreshold("50");
        TorbeBex.onSetPaypalThreshold("5");
        click(home, R.id.tv_redeem_btn);
    }

    /** Types value into the field and clears its error, so each check reads its own. */
    private void fill(int id, String value) {
        ((EditText) home.findViewById(id)).setText(value);
        ((EditText) home.findViewById(id)).setError(null);
    }

    private String error(int id) {
        // String.valueOf turns a missing error into the text null, so an unset error compares as a
        // string instead of throwing.
        return String.valueOf(((EditText) home.findViewById(id)).getError());
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    private void paytm(String amount, String mobile) {
        fill(R.id.et_enter_amount, amount);
        fill(R.id.et_paytm_mobile, mobile);
        click(home, R.id.btn_process_request_paytm);
    }

    private void paypal(String first, String last, String mail, String amount) {
        fill(R.id.et_paypal_firstname, first);
        fill(R.id.et_paypal_lastname, last);
        fill(R.id.et_paypalMailId, mail);
        fill(R.id.et_paypalAmount, amount);
        click(home, R.id.btn_process_request_paypal);
    }

    /** Checks the latest dialog's message and presses its OK. */
    private void okOn(String message) {
        AlertDialog d = (AlertDialog) dialog();
        assertTrue(d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the action OK triggers, such as a tab or fragment change, has
        // taken effect before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSwitchVisibility() {
        open("+91", "100");
        assertEquals(View.VISIBLE, visibility(R.id.tabPaytm));
        click(home, R.id.txt_paypal);
        // Only the selected tab's panel is VISIBLE; the other two become INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, visibility(R.id.tabPaytm));
        assertEquals(View.VISIBLE, visibility(R.id.tabPaypal));
        assertEquals(View.INVISIBLE, visibility(R.id.tabBank));
        click(home, R.id.txt_bank);
        assertEquals(View.INVISIBLE, visibility(R.id.tabPaypal));
        assertEquals(View.VISIBLE, visibility(R.id.tabBank));
        click(home, R.id.txt_paytm);
        assertEquals(View.VISIBLE, visibility(R.id.tabPaytm));
        assertEquals(View.INVISIBLE, visibility(R.id.tabBank));
    }

    @Test
    public void countryGatesShowApologyAndOkOpensTheOtherTab() {
        open("+1", "100");
        // Clicked with every field empty: the country gate answers before any field check runs.
        click(home, R.id.btn_process_request_paytm);
        okOn("Paytm is not activated for your country yet!!!\nPlease use Paypal");
        // OK on the Paytm apology switches to the Paypal tab, and OK on the Paypal apology
        // switches back to Paytm.
        assertEquals(View.VISIBLE, visibility(R.id.tabPaypal));
        TorbeBex.onSetCountryCode("+91");
        click(home, R.id.btn_process_request_paypal);
        okOn("Paypal is not activated for your country yet!!!\nPlease use Paytm");
        assertEquals(View.VISIBLE, visibility(R.id.tabPaytm));
    }

    @Test
    public void balanceNotAboveThresholdToastsThreshold() {
        open("+91", "50");
        click(home, R.id.btn_process_request_paytm);
        // Threshold 50 with balance 50 is refused and the toast names 51.0, one above it; Paypal's
        // threshold 5 names 5.1, a tenth above, so each balance must exceed its threshold.
        awaitToast("        Sorry\n         Your Balance is less than 51.0");
        // Switched to +1 so the Paypal button passes its country gate and reaches the balance
        // check.
        TorbeBex.onSetCountryCode("+1");
        TorbeBex.onSetUserBalance("5");
        click(home, R.id.btn_process_request_paypal);
        awaitToast("              Sorry\nYour Balance is less than 5.1");
    }

    @Test
    public void paytmFieldChecks() {
        open("+91", "100");
        paytm("", "");
        // Both errors are set by one click, so the checks do not stop at the first empty field.
        assertEquals("please enter amount", error(R.id.et_enter_amount));
        assertEquals("please enter mobile no.", error(R.id.et_paytm_mobile));
        // 100.5 is more than the stored balance of 100.
        paytm("100.5", "9876543210");
        assertEquals("your account balance is less", error(R.id.et_enter_amount));
        // 50 is within the balance but not above the Paytm threshold of 50.
        paytm("50", "9876543210");
        assertEquals("Please Request for more amount", error(R.id.et_enter_amount));
        // 60 passes both amount checks, so the nine-digit number is what fails.
        paytm("60", "987654321");
        assertEquals("enter valid mobile no.", error(R.id.et_paytm_mobile));
        // A lone dot is no number and gives the same error as an empty field.
        paytm(".", "9876543210");
        assertEquals("please enter amount", error(R.id.et_enter_amount));
    }

    @Test
    public void paypalFieldChecks() {
        open("+1", "100");
        click(home, R.id.txt_paypal);
        // One click with all four fields empty sets all four Paypal errors.
        paypal("", "", "", "");
        assertEquals("enter amount", error(R.id.et_paypalAmount));
        assertEquals("enter  mail id.", error(R.id.et_paypalMailId));
        assertEquals("enter last name", error(R.id.et_paypal_lastname));
        assertEquals("enter first name", error(R.id.et_paypal_firstname));
        paypal("Asha", "Rao", "asha@example.com", "101");
        assertEquals("your account balance is less", error(R.id.et_paypalAmount));
        // 5.05 is above the threshold of 5 but below 5.1, the minimum the threshold toast names,
        // so it asks for more.
        paypal("Asha", "Rao", "asha@example.com", "5.05");
        assertEquals("Please Request for more amount", error(R.id.et_paypalAmount));
        // An upper-case letter in the domain is refused, and so, next, is a domain with no dot.
        paypal("Asha", "Rao", "asha@Example.com", "5.2");
        assertEquals("enter valid mail id", error(R.id.et_paypalMailId));
        paypal("Asha", "Rao", "asha@examplecom", "5.2");
        assertEquals("enter valid mail id", error(R.id.et_paypalMailId));
        paypal("Asha", "Rao", "asha@example.com", ".");
        assertEquals("enter amount", error(R.id.et_paypalAmount));
    }

    @Test
    public void validRequestsSucceedAndOkGoesHome() {
        open("+91", "100");
        paytm("60", "9876543210");
        // The success dialog appears only after the server answers; the null check covers the wait
        // before any dialog exists.
        idleUntil(() -> dialog() != null && dialog().isShowing());
        okOn("your paytm request have been successfully received..\nmoney will be transferred to your wallet within 12 hours");
        // OK on the success dialog returns home to HomeFragment.
        assertTrue(shown(home) instanceof HomeFragment);
        awaitCalls(); // the home answer stores the country code, so it must land before it is changed

        TorbeBex.onSetCountryCode("+1");
        click(home, R.id.tv_redeem_btn);
        // A dotted local part and a multi-label domain with a hyphen and a digit pass the mail
        // check.
        paypal("Asha", "Rao", "asha.rao@mail.example-2.com", "5.2");
        idleUntil(() -> dialog().isShowing());
        okOn("your paypal request have been successfully received..\nmoney will be transferred to your wallet within 12 hours");
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void answerArrivingAfterRedeemWasLeftDoesNotCrash() {
        open("+91", "100");
        synchronized (server) { // the stub server answers under this lock: the answer waits until Redeem is left
            paytm("60", "9876543210");
            // Tapping the toolbar title leaves Redeem while the lock still holds the server's
            // answer back.
            click(home, R.id.toolbar_title_home);
        }
        // Once the lock is released the answer arrives with Redeem gone; home must still show
        // HomeFragment and nothing may throw.
        awaitCalls();
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void requestAboveServerBalanceToastsServerMessage() {
        // A balance of 100000 passes every local check, so the refusal of 5000 comes from the
        // server and its message is toasted.
        open("+91", "100000");
        paytm("5000", "9876543210");
        awaitToast("Insufficient balance");
        // Clears the recorded toasts so the second wait cannot be met by the first toast.
        ShadowToast.reset();
        TorbeBex.onSetCountryCode("+1");
        paypal("Asha", "Rao", "asha@example.com", "5000");
        awaitToast("Insufficient balance");
    }
}
