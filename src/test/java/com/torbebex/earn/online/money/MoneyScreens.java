/*
 * Base of several screen tests: signs in seed user 101 before each test with the referral credit
 * switched off, and offers helpers to restart the stub server on an edited seed, lay out a list to
 * reach a row, read text, get the latest dialog and search a view tree for text.
 */
package com.torbebex.earn.online.money;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbebex.earn.online.money.fragment.HomeFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

/** Helpers of the Refer & Earn, Redeem, Notification, Profile and dialog tests; signed in as seed user 101. */
abstract class MoneyScreens extends AppTest {

    @Before
    public void asha() {
        // A static flag outlives a single test, so it is reset before each one.
        HomeFragment.showRefralCredit = false; // no referral credit: its notification and coins stay out
        signIn("101", "Asha", "Rao", "asha@example.com", "google");
    }

    /** Restarts the stub server on the seed as changed by edit. */
    protected void reseed(Consumer<JsonObject> edit) throws Exception {
        // Parsed fresh from SEED on every call, so edits never pile up across tests.
        JsonObject seed = new JsonParser().parse(SEED).getAsJsonObject();
        edit.accept(seed);
        serve(seed.toString());
    }

    /** Lays the list out and returns its row views. */
    protected static View row(RecyclerView list, int i) {
        // Rows exist only after layout; a 480×2000 box lays them out, and getChildAt gives null
        // for an index past the laid-out rows.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(2000, EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean hasText(View v, String s) {
        // Depth-first; true at the first TextView whose whole text equals s.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }
}
