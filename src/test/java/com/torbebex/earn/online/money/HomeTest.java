/*
 * Robolectric tests of the home screen run against the stub server. Before each test the seed user
 * 101 is signed in; a test then starts home, waits for its answers and checks the balance, the
 * unread badge, the referral toast, the embedded video, tile navigation and failure handling. Seed
 * variants come from a plain text replace on SEED, passed to StandInData.set or serve before home
 * starts.
 */
package com.torbebex.earn.online.money;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.fragment.HomeFragment;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.fragment.OfferWallFragment;
import com.torbebex.earn.online.money.fragment.ReferAndEarnMainFragment;
import com.torbebex.earn.online.money.fragment.WatchAndEarnFragment;
import com.torbebex.earn.online.money.fragment.WidrowMyMoneyFragment;
import com.torbebex.stubs.StandInData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, referral credit, tiles and title, and the rules of the home answer. */
public class HomeTest extends AppTest {

    /**
     * Compared whole by ShadowToast.showedToast, so this must match the app's toast text exactly.
     */
    private static final String REFERRAL = "Referral amount credited: 100 coins";

    @Before
    public void user() {
        signIn("101", "Asha", "Rao", "asha@example.com", "google");
    }

    /**
     * Returns the HTML last handed to the web view through loadData; the video checks below search
     * this string for an embed id.
     */
    private static String page(Activity home) {
        return shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadData().data;
    }

    @Test
    public void homeShowsUserBalanceAndBadgeStoresCurrencyAndPostsTheReferralOnce() {
        HomeActivity home = startHome();
        // The first answer's balance: its coins times its own coin value (0.02).
        assertEquals(String.format("%.2f", Float.parseFloat(TorbeBex.onGetUserAmountInCoin()) * 0.02f),
                text(home, R.id.tv_userBalance));
        // Waiting for this toast first means the referral credit has been posted before the
        // reloads below.
        awaitToast(REFERRAL);
        assertEquals("Asha Rao", text(home, R.id.txtUserNameHomeFragment));
        assertEquals("101", text(home, R.id.txtReferIdHomeFragment));
        // Two more loads: a second referral post would show up in the third.
        for (int i = 0; i < 2; i++) {
            click(home, R.id.toolbar_title_home);
            awaitCalls();
        }
        // 5000 seed coins plus the 100 credited coins, at 0.02 each: 5100 × 0.02 = 102.00.
        assertEquals("102.00", text(home, R.id.tv_userBalance));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_notification_count).getVisibility());
        // Three unread here against two in noBranchCreditsPostsNoReferral, so the third comes only
        // with branch credits.
        assertEquals("3", text(home, R.id.tv_notification_count));
        // Five stored values joined by spaces, so one assertion checks every currency setting
        // taken from the answer.
        assertEquals("0.02 inr.png 50 5 +91", TorbeBex.onGetCoinValue() + " " + TorbeBex.onGetCurrencyImage() + " "
                + TorbeBex.onGetPaytmThreshold() + " " + TorbeBex.onGetPaypalThreshold() + " " + TorbeBex.onGetCountryCode());
    }

    @Test
    public void noBranchCreditsPostsNoReferral() {
        // The replace must match the seed text exactly, spacing included; if it matches nothing,
        // the default seed is used unchanged.
        StandInData.set(SEED.replace("\"branch_credits\": 5", "\"branch_credits\": 0"));
        HomeActivity home = startHome();
        assertFalse(ShadowToast.showedToast(REFERRAL));
        assertEquals("2", text(home, R.id.tv_notification_count));
    }

    @Test
    public void homeAndReferralAnswersArrivingAfterHomeWasLeftDoNotCrash() {
        HomeActivity home;
        synchronized (server) { // the stub server answers under this lock: home's answers wait until home is left
            home = launch();
            click(home, R.id.layout_offer_wall_home);
        }
        awaitCalls();
        // awaitCalls lets the held answers finish after home was left, and the offer wall must
        // still be the shown screen.
        assertEquals(OfferWallFragment.class, shown(home).getClass());
        // The referral may be credited before or after home's answer is made.
        assertTrue(TorbeBex.onGetUserBalance().equals("100.00") || TorbeBex.onGetUserBalance().equals("102.00"));
        // The two balances allowed above are 5000 × 0.02 = 100.00 and 5100 × 0.02 = 102.00; the
        // referral toast must not appear once home is gone.
        assertFalse(ShadowToast.showedToast(REFERRAL));
    }

    @Test
    public void spinnerSwitchesLanguageAndTappedNumberPlaysItsVideo() {
        HomeActivity home = startHome();
        assertTrue(page(home).contains("embed/hiAAA111aaa"));
        Spinner spinner = (Spinner) home.findViewById(R.id.spinnerLanguageHomeFragment);
        RecyclerView numbers = (RecyclerView) home.findViewById(R.id.recyclerVideoNumber);
        spinner.setSelection(1);
        // Spinner reports a selection through a posted callback, so the looper is idled before the
        // page is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(page(home).contains("embed/enAAA111aaa"));
        assertEquals(3, numbers.getAdapter().getItemCount());
        // A view holder exists only once the list is laid out; position 1 is the second number.
        numbers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(page(home).contains("embed/enBBB222bbb"));
        spinner.setSelection(0);
        shadowOf(getMainLooper()).idle();
        // After switching back, position 2 must play the first language's third video, so the
        // numbers follow the current spinner choice.
        numbers.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(page(home).contains("embed/hiCCC333ccc"));
    }

    @Test
    public void tilesOpenTheirScreensAndTheTitleReturnsHome() {
        HomeActivity home = startHome();
        // tiles[i] must open screens[i]; both arrays change together.
        int[] tiles = {R.id.layout_offer_wall_home, R.id.layout_refer_earn_home, R.id.layout_install_and_earn_home,
                R.id.layout_watch_and_earn_home, R.id.tv_redeem_btn};
        Class<?>[] screens = {OfferWallFragment.class, ReferAndEarnMainFragment.class,
                InstallAndEarnChannelsFragment.class, WatchAndEarnFragment.class, WidrowMyMoneyFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i], shown(home).getClass());
            // Index 1 is Refer & Earn, which loads messages; its toast is awaited before the title
            // is tapped.
            if (i == 1) {
                awaitToast("Messages loaded");
            }
            click(home, R.id.toolbar_title_home);
            assertEquals(HomeFragment.class, shown(home).getClass());
        }
    }

    @Test
    public void unreachableServerToastsFailureAndLeavesBalanceAndBadge() {
        server.stop();
        HomeActivity home = launch();
        awaitToast("failure error");
        // Balance text "0" and a hidden badge are what home shows when no answer arrives.
        assertEquals("0", text(home, R.id.tv_userBalance));
        assertEquals(View.GONE, home.findViewById(R.id.tv_notification_count).getVisibility());
    }

    @Test
    public void nonNumericCoinsShowZeroAndNoUnreadKeepsTheBadgeHidden() throws Exception {
        // String.replace changes every match, so all notifications become read while the coins
        // become non-numeric.
        serve(SEED.replace("\"coins\": \"5000\"", "\"coins\": \"n/a\"").replace("\"read\": false", "\"read\": true"));
        HomeActivity home = startHome();
        assertEquals("0", text(home, R.id.tv_userBalance));
        assertEquals(View.GONE, home.findViewById(R.id.tv_notification_count).getVisibility());
    }
}
