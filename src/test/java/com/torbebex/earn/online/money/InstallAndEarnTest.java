/*
 * Tests of the Install & Earn screen reached from its home tile. Each test signs in, opens the
 * screen and switches channel tabs, then checks the rows against the seed JSON parsed once into
 * DATA. TABS and NETWORKS are parallel: tab i lists DATA's ads under NETWORKS[i], and the last tab
 * lists cpalead_offers. Rows are matched to seed entries by title through seedAd, and a tap is
 * checked by the ACTION_VIEW intent it starts. Other tests cover the verify screen and Back, icon
 * fetches, loaders stopping when the activity finishes, and the no-fill case.
 */
package com.torbebex.earn.online.money;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.fragment.HomeFragment;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.fragment.VerifyCompleteTaskFragment;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.torbebex.stubs.StandInData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Install & Earn channels, the verify screen, Back from it and at home. */
public class InstallAndEarnTest extends AppTest {

    /**
     * Tab i shows the ads of NETWORKS[i]; keep both arrays in the same order.
     */
    private static final int[] TABS = {R.id.txt_channel_facebook, R.id.txt_channel_inmobi, R.id.txt_channel_startapp,
            R.id.txt_channel_applovin, R.id.txt_channel_revmob, R.id.txt_channel_adxmi, R.id.txt_channel_cpalead};
    /**
     * null marks the last tab, whose rows come from cpalead_offers instead of the ads object.
     */
    private static final String[] NETWORKS = {"facebook", "inmobi", "startapp", "applovin", "revmob", "adxmi", null};
    /**
     * Parsed once and shared by every test; a test that edits it works on a deepCopy.
     */
    private static final JsonObject DATA = new Gson().fromJson(SEED, JsonObject.class);

    private HomeActivity home;

    private void openInstallAndEarn() {
        signIn("101", "Asha", "Rao", "asha@example.com", "google");
        home = startHome();
        click(home, R.id.layout_install_and_earn_home);
    }

    /** Selects channel i and lets its loads (the loaders poll once a second up to six ads) run. */
    private RecyclerView show(int i) {
        click(home, TABS[i]);
        // Six polls one second apart take six seconds; 7000 ms leaves one more second for the last
        // rows.
        runFor(7000);
        return home.findViewById(R.id.recycler_install_earn);
    }

    private static RecyclerView rows(RecyclerView list) {
        // Returns as soon as the first row is laid out; it does not wait for the full count.
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.appTitleTextView)).getText().toString();
    }

    /** The seed entry of the network (null: the CPALead offers) with this title. */
    private static JsonObject seedAd(String network, String title) {
        // Linear search: when titles repeat, the first matching entry is returned.
        for (JsonElement e : network == null ? DATA.getAsJsonArray("cpalead_offers")
                : DATA.getAsJsonObject("ads").getAsJsonArray(network)) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        // Failing here, not returning null, makes any row the seed does not hold fail the test.
        throw new AssertionError(network + " has no ad " + title);
    }

    private void assertOpens(View clicked, String network) {
        String title = title(clicked);
        // Idling runs the posted start; getNextStartedActivity takes the oldest queued intent, so
        // earlier starts must be cleared first.
        shadowOf(getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(seedAd(network, title).get("link").getAsString(), open.getDataString());
    }

    private static void pressBack(HomeActivity a) {
        // Both halves are sent because the activity turns a tracked Back key-up into
        // onBackPressed.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachChannelListsItsAdsWithTitlesAndRatings() {
        openInstallAndEarn();
        for (int i = 0; i < TABS.length; i++) {
            RecyclerView list = rows(show(i));
            assertEquals(NETWORKS[i] == null ? 3 : 6, list.getAdapter().getItemCount());
            Set<String> titles = new HashSet<>();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                JsonObject ad = seedAd(NETWORKS[i], title(row));
                titles.add(title(row));
                // Only tabs 2 to 4 show ratings; 0.25 allows stars rounded to half steps, e.g. 4.3
                // shown as 4.5.
                if (i >= 2 && i <= 4) {
                    RatingBar stars = row.findViewById(R.id.myRatingBar);
                    assertEquals(ad.get("rating").getAsFloat(), stars.getRating(), 0.25f);
                }
            }
            // A network's six rows repeat two titles, while the three offers are all distinct.
            assertEquals(NETWORKS[i] == null ? 3 : 2, titles.size());
            // With rows present the screen's background is cleared;
            // withNoFillTheBackgroundStaysAndTheListsStayEmpty checks it stays when there are
            // none.
            assertNull(InstallAndEarnChannelsFragment.rlayout_install_earn.getBackground());
        }
    }

    @Test
    public void tappingAnAdOpensItsLinkAndShowsTheVerifyScreen() {
        openInstallAndEarn();
        for (int i = 0; i < TABS.length; i++) {
            View row = rows(show(i)).getChildAt(0);
            // A finger tap: on the Facebook row itself, and on the Install button of the other rows.
            View target = row.findViewById(i == 0 ? R.id.appTitleTextView : R.id.appDownloadButton);
            int[] rowAt = new int[2], targetAt = new int[2];
            row.getLocationInWindow(rowAt);
            target.getLocationInWindow(targetAt);
            // Target centre in the row's own coordinates: its window position minus the row's,
            // plus half its size; a 80×40 button at (380,230) in a row at (0,200) gives (420,50).
            float x = targetAt[0] - rowAt[0] + target.getWidth() / 2f, y = targetAt[1] - rowAt[1] + target.getHeight() / 2f;
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // Same point, with up 10 ms after down, so the row sees a tap.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            assertOpens(row, NETWORKS[i]);
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_home)
                    instanceof VerifyCompleteTaskFragment);
            // Pops the verify screen so the next tab is clicked on the list.
            home.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void verifyScreenListsInmobiOffersATapOpensOneAndBackTwiceLeavesTheApp() {
        openInstallAndEarn();
        // The last tab's first offer opens the verify screen; its intent is cleared so the offer
        // tap's intent is the only one left to read.
        rows(show(6)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        RecyclerView offers = rows(home.findViewById(R.id.recycler_verify_task));
        assertEquals(6, SingletonClass.getInstance().mAdsArrayListverify.size());
        Set<String> titles = new HashSet<>();
        for (int c = 0; c < offers.getChildCount(); c++) {
            titles.add(title(offers.getChildAt(c)));
            // seedAd throws unless every row title is an inmobi seed ad.
            seedAd("inmobi", title(offers.getChildAt(c)));
        }
        assertEquals(2, titles.size());
        View row = offers.getChildAt(1);
        row.findViewById(R.id.layout_ads).performClick();
        assertOpens(row, "inmobi");
        // The first Back returns to home without finishing; the second, from home, finishes the
        // activity.
        pressBack(home);
        assertEquals(HomeFragment.class, shown(home).getClass());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void appLovinAndRevMobIconsAreFetchedFromTheirAddresses() throws Exception {
        MockWebServer web = new MockWebServer();
        ((QueueDispatcher) web.getDispatcher()).setFailFast(true); // every fetch answered at once (404)
        web.start();
        try {
            // Both icon addresses now point at the local server, so each fetch is recorded there.
            StandInData.set(SEED.replace("http://ads.example.net/applovin/blocks.png", web.url("/blocks.png").toString())
                    .replace("http://ads.example.com/revmob/trivia.png", web.url("/trivia.png").toString()));
            openInstallAndEarn();
            rows(show(3));
            rows(show(4));
            Set<String> fetched = new HashSet<>();
            // takeRequest returns null when nothing arrives within 2 s, ending the loop; set
            // equality means both icons and nothing else were requested.
            for (RecordedRequest icon; (icon = web.takeRequest(2, TimeUnit.SECONDS)) != null; ) {
                fetched.add(icon.getPath());
            }
            assertEquals(new HashSet<>(Arrays.asList("/blocks.png", "/trivia.png")), fetched);
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void loadersStopWhenTheActivityFinishes() {
        openInstallAndEarn();
        SingletonClass ads = SingletonClass.getInstance();
        for (int i = 3; i <= 5; i++) {
            click(home, TABS[i]);
        }
        // At one poll a second, 1.5 s leaves each list short of six.
        runFor(1500);
        home.finish();
        int[] sizes = {ads.mAppLovinAdsArrayList.size(), ads.mRevMobAdsArrayList.size(), ads.mAdxmiAdsArrayList.size()};
        runFor(10000);
        // Sizes below six prove the loaders were still running at finish, so sizes unchanged after
        // 10 s mean they stopped.
        assertTrue(sizes[0] < 6 && sizes[1] < 6 && sizes[2] < 6);
        assertEquals(sizes[0], ads.mAppLovinAdsArrayList.size());
        assertEquals(sizes[1], ads.mRevMobAdsArrayList.size());
        assertEquals(sizes[2], ads.mAdxmiAdsArrayList.size());
    }

    @Test
    public void withNoFillTheBackgroundStaysAndTheListsStayEmpty() {
        // deepCopy keeps the shared DATA whole for the other tests.
        JsonObject noAds = DATA.deepCopy();
        noAds.remove("ads");
        StandInData.set(noAds.toString());
        openInstallAndEarn();
        // Only tabs 0 to 5: cpalead_offers is not removed, so the last tab still has rows.
        for (int i = 0; i < 6; i++) {
            assertEquals(0, show(i).getAdapter().getItemCount());
            assertNotNull(InstallAndEarnChannelsFragment.rlayout_install_earn.getBackground());
        }
        assertTrue(ShadowToast.showedToast("RevMob ads failed:No fill"));
    }
}
