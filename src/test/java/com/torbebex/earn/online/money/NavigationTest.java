/*
 * Tests of the navigation screen: the profile block, the menu pages, help, hamburger, Back, swipes
 * between home and navigation, the FAQ and the feedback form. Most tests get a signed-in
 * navigation activity from navigation() and read the current page through shown(). The feedback
 * tests check the sent request on a mock API, an answer arriving after the screen is destroyed,
 * and a stopped server.
 */
package com.torbebex.earn.online.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.HowItWorksActivity;
import com.torbebex.earn.online.money.activity.NavigationActivity;
import com.torbebex.earn.online.money.fragment.FAQFragment;
import com.torbebex.earn.online.money.fragment.FeedBackFragment;
import com.torbebex.earn.online.money.fragment.PrivacyPolicyFragment;
import com.torbebex.earn.online.money.fragment.TermsOfUseFragment;

import org.junit.Test;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigation screen, FAQ, feedback. */
public class NavigationTest extends AppTest {

    /**
     * Signs in first so the profile block has stored details to show.
     */
    private static NavigationActivity navigation() {
        signIn("101", "Asha", "Rao", "asha@example.com", "google");
        return Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Down at fromX and up at toX 50 ms later, both at y 400; the tests below move 200 px left or
     * right.
     */
    private static void swipe(float fromX, float toX, Predicate<MotionEvent> target) {
        target.test(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        target.test(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 400, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Root view of whatever fragment content_home holds.
     */
    private static View shown(NavigationActivity nav) {
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_home).getView();
    }

    /**
     * Looks an id up by name so the FAQ loop can build faqs_1q to faqs_7q; an unknown name gives
     * 0.
     */
    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    @Test
    public void hamburgerFromHomeOpensProfileBlockWithStoredDetails() {
        signIn("101", "Asha", "Rao", "asha@example.com", "google");
        HomeActivity home = startHome();
        click(home, R.id.img_menu_home);
        Intent next = shadowOf(home).getNextStartedActivity();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        assertEquals("Asha Rao", text(nav, R.id.textViewProfileName));
        assertEquals("asha@example.com", text(nav, R.id.textViewProfileEmail));
        // 5000 coins at 0.02 each, as in the seed.
        assertEquals("5000", text(nav, R.id.tv_totalcoins));
        assertEquals("0.02", text(nav, R.id.tv_coinValue));
    }

    @Test
    public void menuEntriesOpenTheirPagesOverTheProfile() {
        int[] entries = {R.id.image_privacypolicy, R.id.image_faq, R.id.image_termsconditions, R.id.btn_feedback};
        Class<?>[] pages = {PrivacyPolicyFragment.class, FAQFragment.class, TermsOfUseFragment.class, FeedBackFragment.class};
        for (int i = 0; i < entries.length; i++) {
            // A fresh navigation for each entry, so every page opens over the profile.
            NavigationActivity nav = navigation();
            click(nav, entries[i]);
            Fragment page = nav.getSupportFragmentManager().findFragmentById(R.id.content_home);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isVisible());
            // Either GONE or INVISIBLE passes.
            assertTrue(nav.findViewById(R.id.layoutProfile).getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void helpHamburgerAndBack() {
        NavigationActivity nav = navigation();
        click(nav, R.id.imageview_help);
        assertStarted(nav, HowItWorksActivity.class);
        click(nav, R.id.img_hamburger);
        assertTrue(nav.isFinishing());

        nav = navigation();
        nav.onBackPressed();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void swipeLeftOnNavigationGoesHomeAndSwipeRightOnHomeOpensNavigation() {
        NavigationActivity nav = navigation();
        // Right to left on navigation opens home.
        swipe(300, 100, nav::onTouchEvent);
        assertStarted(nav, HomeActivity.class);

        HomeActivity home = startHome();
        // Left to right on home, through dispatchTouchEvent, opens navigation.
        swipe(100, 300, home::dispatchTouchEvent);
        assertStarted(home, NavigationActivity.class);
    }

    @Test
    public void faqQuestionsOpenAndCloseAndBackReturnsToNavigation() {
        NavigationActivity nav = navigation();
        click(nav, R.id.image_faq);
        View faq = shown(nav);
        for (int n = 1; n <= 7; n++) {
            View question = faq.findViewById(id(nav, "faqs_" + n + "q"));
            View arrow = faq.findViewById(id(nav, "faqs_" + n + "q_arrow"));
            View answer = faq.findViewById(id(nav, "faqs_" + n + "a_layout"));
            assertEquals(View.GONE, answer.getVisibility());
            question.performClick();
            // Tapping a question opens its answer and hides its arrow; tapping the answer reverses
            // both.
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals(View.INVISIBLE, arrow.getVisibility());
            faq.findViewById(id(nav, "faqs_" + n + "a")).performClick();
            assertEquals(View.GONE, answer.getVisibility());
            assertEquals(View.VISIBLE, arrow.getVisibility());
        }
        // Only key-down reaches the page's view, and that alone restarts navigation and finishes
        // this one.
        faq.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertStarted(nav, NavigationActivity.class);
        assertTrue(nav.isFinishing());
    }

    @Test
    public void feedbackSendsTitleAndTextThenReturnsToNavigation() throws Exception {
        // The toast awaited below is the app's own text, not this answer's message field.
        MockWebServer web = mockApi(new MockResponse().setBody("{\"status\":\"200\",\"message\":\"Feedback Added Successfully\"}"));
        NavigationActivity nav = navigation();
        click(nav, R.id.btn_feedback);
        View form = shown(nav);
        ((EditText) form.findViewById(R.id.edtTitleFeedBack)).setText("Payout");
        ((EditText) form.findViewById(R.id.edtFeedBackSuggestion)).setText("Faster please");
        form.findViewById(R.id.txtSendFeedBack).performClick();
        awaitToast("Feedback Sent Successfully");
        RecordedRequest sent = web.takeRequest();
        assertEquals("/feedback", sent.getPath());
        // Form-encoded in this order, with the space sent as %20.
        assertEquals("user_id=101&title=Payout&description=Faster%20please", sent.getBody().readUtf8());
        assertStarted(nav, NavigationActivity.class);
        assertTrue(nav.isFinishing());
    }

    @Test
    public void feedbackAnswerArrivingAfterTheScreenWasLeftDoesNotCrash() {
        signIn("101", "Asha", "Rao", "asha@example.com", "google");
        ActivityController<NavigationActivity> nav = Robolectric.buildActivity(NavigationActivity.class).setup();
        click(nav.get(), R.id.btn_feedback);
        synchronized (server) { // the stub server answers under this lock: the answer waits until the screen is gone
            shown(nav.get()).findViewById(R.id.txtSendFeedBack).performClick();
            nav.pause().stop().destroy();
        }
        awaitCalls();
        // No success toast once the screen is destroyed.
        assertFalse(ShadowToast.showedToast("Feedback Sent Successfully"));
    }

    @Test
    public void feedbackWithServerDownShowsFailureToast() {
        NavigationActivity nav = navigation();
        click(nav, R.id.btn_feedback);
        // Stopped only after the form is open, so the send alone fails and the screen stays.
        server.stop();
        shown(nav).findViewById(R.id.txtSendFeedBack).performClick();
        awaitToast("failure error");
        assertFalse(nav.isFinishing());
    }
}
