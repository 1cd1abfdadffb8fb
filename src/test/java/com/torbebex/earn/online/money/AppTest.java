/*
 * Gives subclasses a backend for each test and helpers to drive screens under Robolectric. @Before
 * seeds StubServer and StandInData from one JSON file, points ApiClient and the CPALead URL at the
 * server's port, sets HomeFragment.showRefralCredit and empties the SingletonClass lists. @After
 * drains OkHttp calls before stopping the servers. The helpers poll the main looper with short
 * sleeps so background answers can land, and launch follows the launcher path through
 * LoginActivity.
 */
package com.torbebex.earn.online.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.activity.LoginActivity;
import com.torbebex.earn.online.money.application.TorbeBex;
import com.torbebex.earn.online.money.fragment.HomeFragment;
import com.torbebex.earn.online.money.fragment.InstallAndEarnChannelsFragment;
import com.torbebex.earn.online.money.retrofit.ApiClient;
import com.torbebex.earn.online.money.utils.SingletonClass;
import com.torbebex.stubs.StandInData;
import com.torbebex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets the stub server (stubs/) seeded from stubs/seed.json on a free
 * port, the app pointed at it, the SDK stand-ins fed from the same seed, and the process-wide statics reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Read once when the class loads, relative to the working directory, so that directory must
     * contain stubs/.
     */
    protected static final String SEED = read("stubs/seed.json");
    protected StubServer server;
    /**
     * Set only by mockApi; null means there is no MockWebServer to shut down.
     */
    private MockWebServer web;

    @Before
    public void startServer() throws Exception {
        serve(SEED);
        StandInData.set(SEED);
        HomeFragment.showRefralCredit = true;
        // The singleton is static, so its lists are emptied here to keep one test's ads out of the
        // next.
        SingletonClass s = SingletonClass.getInstance();
        s.mAdsArrayList.clear();
        s.mAppLovinAdsArrayList.clear();
        s.mStartAppAdsArrayList.clear();
        s.mRevMobAdsArrayList.clear();
        s.mAdxmiAdsArrayList.clear();
        s.mAdsArrayListverify.clear();
    }

    /** (Re)starts the stub server on this seed and points the app at it. */
    protected void serve(String seed) throws Exception {
        // Stops any earlier server first, so a test that calls serve again swaps seeds without
        // leaving the old one running.
        if (server != null) {
            server.stop();
        }
        server = new StubServer(seed);
        // Port 0 asks for any free port; port() then gives the one actually bound.
        server.start(0);
        ApiClient.BASE_URL = "http://localhost:" + server.port() + "/";
        // Derived from the new BASE_URL, so the offers feed follows the server on every restart.
        InstallAndEarnChannelsFragment.CPALEAD_OFFERS_URL = ApiClient.BASE_URL + "cpalead_offers";
    }

    /** Points the app at a MockWebServer that gives these answers, for a test that needs its own; stopped after the test. */
    protected MockWebServer mockApi(MockResponse... answers) throws Exception {
        web = new MockWebServer();
        for (MockResponse answer : answers) {
            web.enqueue(answer);
        }
        web.start();
        // Only BASE_URL is repointed; CPALEAD_OFFERS_URL still targets the stub server.
        ApiClient.BASE_URL = web.url("/").toString();
        return web;
    }

    @After
    public void stopServer() throws Exception {
        // Pending calls are drained before the servers stop, so their answers are handled inside
        // this test.
        awaitCalls();
        server.stop();
        if (web != null) {
            web.shutdown();
        }
    }

    /** Lets every call to the server finish and its answer be handled. */
    protected static void awaitCalls() {
        // Counts only the calls on the OkHttpClient behind the Retrofit client; clients built
        // elsewhere are not seen.
        okhttp3.Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores a signed-in seed user, as LoginActivity does after a sign-in. */
    protected static void signIn(String id, String first, String last, String email, String flag) {
        // The id goes in as the first argument with a TBX prefix and bare as the last, with fixed
        // gender and birth values.
        TorbeBex.onSaveLoginDetail("TBX" + id, first, last, "female", email, "1990-04-12", id);
        TorbeBex.onSetSignInDetailsForAutoLogin(email, "", flag);
    }

    /** Runs the main looper (and lets server answers arrive) until the condition holds, for at most 10 s. */
    protected static void idleUntil(Callable<Boolean> condition) {
        // Example: a condition that turns true after 30 ms takes about three passes; one still
        // false after 10 s fails the test.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached");
                }
                // Idling runs the main-looper work, and the sleep gives OkHttp's background
                // threads time to deliver.
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(final String text) {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Starts the app as the launcher does for a signed-in user (LoginActivity goes straight to HomeActivity)
     * and waits until the home answer has been shown.
     */
    protected static HomeActivity startHome() {
        HomeActivity home = launch();
        // This toast marks the home answer as handled; awaitCalls then drains anything started
        // alongside it.
        awaitToast("Get Links Successfully");
        awaitCalls();
        return home;
    }

    /** Starts the app as the launcher does, without waiting for the home answer. */
    protected static HomeActivity launch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent LoginActivity started is reused, so HomeActivity gets the same extras the app
        // would pass.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The fragment shown in the home screen's content. */
    protected static Fragment shown(HomeActivity home) {
        // Null when no fragment is in content_home.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_home);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs anything the click queued on the main looper before the
        // caller checks.
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the looper clock run, for the ad loaders' one-second polling. */
    protected static void runFor(long millis) {
        // Advances in 100 ms steps so each one-second poll fires on time; runFor(1000) runs t = 0,
        // 100, …, 900, ten steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
