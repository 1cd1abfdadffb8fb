/*
 * Drives the notification screen opened from home's bell against the seeded server, checking how
 * each notification kind is drawn, the switch to the app-history adapter, the empty-state
 * background and the failure toasts. Every test goes through bell(), so home must be started
 * first; bell() stores an unread count, clicks the bell and builds Notification_Activity from the
 * intent home started. Tests that change the seed call reseed before startHome. The error tests
 * swap or stop the server only after startHome returns, so the failure meets the notification
 * screen's own load.
 */
package com.torbebex.earn.online.money;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.Notification_Activity;
import com.torbebex.earn.online.money.adapter.AppHistoryAdapter;
import com.torbebex.earn.online.money.application.TorbeBex;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Notifications and app history from get_notification, tab switch, highlight count, badge, empty and failure. */
public class NotificationTest extends MoneyScreens {

    /** Taps the bell of home with this stored unread count and starts the screen it asks for. */
    private static Notification_Activity bell(HomeActivity home, int unread) {
        // Stored before the click so the opened screen reads this count; the first test passes 2
        // and expects 0 back once the screen has loaded.
        TorbeBex.onSetNotificationCount(unread);
        click(home, R.id.img_bell_home);
        // Under Robolectric the click only records an intent, so the activity is built from that
        // intent here, which keeps any extras home put on it; setup() runs it through create,
        // start and resume.
        return Robolectric.buildActivity(Notification_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static int background(View v) {
        // Backgrounds are compared by the drawable resource id the shadow records they were
        // created from, not by pixels.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsEachKindHighlightsUnreadAndHidesBadge() throws Exception {
        reseed(seed -> { // a third notification: a quiz already rewarded before (status 0)
            JsonArray notes = seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("notifications");
            // Copies the second seeded entry, the quiz one, so the new row differs only in its
            // status; deepCopy leaves the original entry in the array unchanged.
            JsonObject old = notes.get(1).deepCopy().getAsJsonObject();
            old.addProperty("status", "0");
            notes.add(old);
        });
        HomeActivity home = startHome();
        // The badge is visible on home before the bell is tapped; opening the screen must hide it,
        // which is checked once the list has loaded.
        assertEquals(View.VISIBLE, HomeActivity.tv_notification_count.getVisibility());
        Notification_Activity screen = bell(home, 2);
        RecyclerView list = screen.findViewById(R.id.recycler_notification);
        // Waits for the server answer to fill the adapter: the two seeded notifications plus the
        // copied one make 3.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, HomeActivity.tv_notification_count.getVisibility());

        // Rows keep the server's order: the plain credit, the rewarded quiz, then the copy with
        // status 0.
        View plain = row(list, 0), quiz = row(list, 1), past = row(list, 2);
        assertEquals("100 Coin", text(plain, R.id.tv_amount));
        assertEquals(" received to you please check your wallet balance.", text(plain, R.id.tv_notification_text));
        assertEquals("2026-12-01", text(plain, R.id.tv_notification_date));
        assertEquals("50 Coin", text(quiz, R.id.tv_amount));
        assertEquals(" rewarded to you for playing (Quiz) quiz..", text(quiz, R.id.tv_notification_text));
        // A status 0 quiz row hides its amount and shows the not-rewarded explanation in red,
        // while a rewarded row keeps the usual dark text colour.
        assertEquals(View.GONE, past.findViewById(R.id.tv_amount).getVisibility());
        TextView pastText = past.findViewById(R.id.tv_notification_text);
        assertEquals("you have not rewarded for playing (Quiz) quiz as you have been rewarded for (Quiz) quiz in past.",
                pastText.getText().toString());
        assertEquals(Color.RED, pastText.getCurrentTextColor());
        assertEquals(Color.parseColor("#3d4a6c"), ((TextView) quiz.findViewById(R.id.tv_notification_text)).getCurrentTextColor());

        // With the stored unread count of 2, the first two rows get the light orange highlight and
        // the third stays white; the stored count is then reset to 0.
        assertEquals(R.drawable.border_roundedcorner_lightorange, background(plain));
        assertEquals(R.drawable.border_roundedcorner_lightorange, background(quiz));
        assertEquals(R.drawable.border_roundedcorner_white, background(past));
        assertEquals(0, TorbeBex.onGetNotificationCount());
    }

    @Test
    public void appHistoryTabSwitchesTheList() {
        Notification_Activity screen = bell(startHome(), 0);
        RecyclerView list = screen.findViewById(R.id.recycler_notification);
        // This test does not reseed, so only the two seeded notifications are listed.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // The app history tab swaps in AppHistoryAdapter on the same RecyclerView; the
        // notification tab then brings back the rows starting with the 100 coin credit.
        click(screen, R.id.tv_app_history);
        assertEquals(AppHistoryAdapter.class, list.getAdapter().getClass());
        assertEquals("Quiz", text(row(list, 0), R.id.tv_notification_text));
        assertEquals("2026-12-02", text(row(list, 0), R.id.tv_notification_date));
        click(screen, R.id.tv_notification);
        assertEquals("100 Coin", text(row(list, 0), R.id.tv_amount));
    }

    @Test
    public void userWithNeitherGetsEmptyBackground() throws Exception {
        reseed(seed -> {
            JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject();
            // With both lists empty, the screen shows no rows and puts the nonotificationtoshow
            // drawable behind the layout.
            user.add("notifications", new JsonArray());
            user.add("app_history", new JsonArray());
        });
        Notification_Activity screen = bell(startHome(), 0);
        View layout = screen.findViewById(R.id.layoutNotification);
        // The layout has no background until the answer is handled, so its appearance marks the
        // load as done.
        idleUntil(() -> layout.getBackground() != null);
        assertEquals(R.drawable.nonotificationtoshow, background(layout));
    }

    @Test
    public void httpErrorToastsFailure() throws Exception {
        HomeActivity home = startHome();
        // Queued after home has loaded, so the notification request receives the 500 and the
        // screen shows its failure toast.
        mockApi(new MockResponse().setResponseCode(500));
        bell(home, 0);
        awaitToast("failure error");
    }

    @Test
    public void serverDownToastsFailure() {
        HomeActivity home = startHome();
        // A stopped server makes the request fail to connect, which reaches the same toast as the
        // 500 answer.
        server.stop();
        bell(home, 0);
        awaitToast("failure error");
    }
}
