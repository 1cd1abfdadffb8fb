/*
 * Exercises AlertDialogs' toast, progress, keyboard and popup helpers on real Robolectric
 * activities. The first three tests use a ProfileUpdateActivity that is started lazily. The popup
 * tests start home through AppTest, open WidrowMyMoneyFragment with the redeem button, show the
 * dialog and check that its OK button brings HomeFragment back.
 */
package com.torbebex.earn.online.money;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.ProfileUpdateActivity;
import com.torbebex.earn.online.money.fragment.HomeFragment;
import com.torbebex.earn.online.money.fragment.WidrowMyMoneyFragment;
import com.torbebex.earn.online.money.utils.AlertDialogs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialog helpers every screen uses. */
public class AlertDialogsTest extends MoneyScreens {

    private final AlertDialogs alerts = AlertDialogs.getInstance();

    @Test
    public void toastShowsText() {
        alerts.onShowToastNotification(open(), "Hello there");
        assertEquals("Hello there", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogShowsAndHides() {
        alerts.onShowProgressDialog(open(), true);
        // Keeping this reference lets the later assert check that the same dialog object was
        // hidden.
        Dialog progress = dialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        alerts.onShowProgressDialog(open(), false);
        assertFalse(progress.isShowing());
    }

    @Test
    public void hideKeyBoardWithFocusedView() {
        ProfileUpdateActivity screen = open();
        InputMethodManager imm = screen.getSystemService(InputMethodManager.class);
        View field = screen.findViewById(R.id.edtFirstNameProfileUpdate);
        shadowOf(screen).setCurrentFocus(field); // Robolectric keeps the activity's focus itself
        // The keyboard is opened by hand first, so the assert after onHideKeyBoard shows a change
        // and not a default state.
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        alerts.onHideKeyBoard(screen);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void congratsPopupsShowRewardAndOkGoesHome() {
        HomeActivity home = startHome();
        // The loop checks both popup types; each pass reopens WidrowMyMoneyFragment because the
        // previous OK returned to HomeFragment.
        for (int type = 1; type <= 2; type++) {
            click(home, R.id.tv_redeem_btn);
            assertTrue(shown(home) instanceof WidrowMyMoneyFragment);
            alerts.openCutomDialog(home, "25 coins", type);
            Dialog popup = dialog();
            assertEquals("25 coins", ((TextView) popup.findViewById(R.id.reward)).getText().toString());
            View root = popup.getWindow().getDecorView();
            // Exactly one note string appears: popup_congrats_text for type 1 and
            // popup_congrats_note_2 for type 2.
            assertEquals(type == 1, hasText(root, home.getString(R.string.popup_congrats_text)));
            assertEquals(type == 2, hasText(root, home.getString(R.string.popup_congrats_note_2)));
            popup.findViewById(R.id.btn_popup_ok).performClick();
            // Idling runs the work the click queued on the main looper before the asserts.
            ShadowLooper.idleMainLooper();
            assertFalse(popup.isShowing());
            assertTrue(shown(home) instanceof HomeFragment);
        }
    }

    @Test
    public void sorryPopupOkGoesHome() {
        HomeActivity home = startHome();
        click(home, R.id.tv_redeem_btn);
        alerts.openSorryDialog(home);
        Dialog popup = dialog();
        assertTrue(hasText(popup.getWindow().getDecorView(), home.getString(R.string.popup_sorry_text)));
        popup.findViewById(R.id.btn_popup_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertTrue(shown(home) instanceof HomeFragment);
    }

    /**
     * JUnit makes a new test instance for every test method, so each test gets its own cached
     * activity.
     */
    private ProfileUpdateActivity screen;

    /** A started screen to show them on (the profile form). */
    private ProfileUpdateActivity open() {
        // setup drives create, start, resume and visible, so findViewById and focus work on the
        // result.
        if (screen == null) screen = Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
        return screen;
    }
}
