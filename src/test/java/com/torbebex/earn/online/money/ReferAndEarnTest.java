/*
 * Covers the Refer & Earn page opened from home: messages loaded from the server, the Hindi list
 * shown first and swapped by the language tabs, and a tapped message carried into
 * ChooserReferAppFragment and shared through a system chooser. It also checks that an answer
 * holding only an English list still fills the English tab, and the different toasts for no
 * network and a stopped server. Rows are compared by their exact text, so the two constants must
 * match the seeded messages.
 */
package com.torbebex.earn.online.money;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.torbebex.earn.online.money.activity.HomeActivity;
import com.torbebex.earn.online.money.fragment.ChooserReferAppFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refer & Earn messages from get_message, language tabs, share chooser, failure toasts. */
public class ReferAndEarnTest extends MoneyScreens {

    private static final String HI = "यह ऐप आज़माएँ और सिक्के कमाएँ! मेरा रेफ़र कोड इस्तेमाल करें।";
    private static final String EN = "Try this app and earn coins! Use my refer code when you join.";

    @Test
    public void messagesListedHindiFirstEnglishTabSwitchesAndTapSharesMessage() {
        HomeActivity home = startHome();
        click(home, R.id.layout_refer_earn_home);
        // The server's message is toasted when the load succeeds, which marks the list as filled.
        awaitToast("Messages loaded");
        RecyclerView list = home.findViewById(R.id.recycler);
        assertEquals(HI, text(row(list, 0), R.id.txt_message));
        click(home, R.id.txt_english);
        assertEquals(EN, text(row(list, 0), R.id.txt_message));
        click(home, R.id.txt_hindi);
        assertEquals(HI, text(row(list, 0), R.id.txt_message));

        // The row's inner layout is clicked, and idling the main looper lets the fragment change
        // run before it is checked.
        row(list, 0).findViewById(R.id.layout_message).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof ChooserReferAppFragment);
        assertEquals(HI, text(home, R.id.tv_chooser_refer_message));
        click(home, R.id.btn_chooser_refer_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, whose text must be the tapped
        // Hindi message.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(HI, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void englishTabShowsEnglishWhenTheAnswerHasNoHindiList() throws Exception {
        HomeActivity home = startHome();
        // The answer has an english array and no hindi one; the screen must still load and list
        // the English message on its tab.
        mockApi(new MockResponse().setBody("{\"status\":200,\"message\":\"Messages loaded\","
                + "\"english\":[{\"title\":\"Invite friends\",\"msg\":\"" + EN + "\"}]}"));
        click(home, R.id.layout_refer_earn_home);
        awaitToast("Messages loaded");
        click(home, R.id.txt_english);
        assertEquals(EN, text(row(home.findViewById(R.id.recycler), 0), R.id.txt_message));
    }

    @Test
    public void offlineToastsNoConnection() {
        HomeActivity home = startHome();
        // With no active network the screen reports no connection and toasts its string resource
        // instead of the server's message.
        shadowOf((ConnectivityManager) home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(home, R.id.layout_refer_earn_home);
        awaitToast(home.getString(R.string.error_netconnection));
    }

    @Test
    public void serverDownToastsNotResponding() {
        HomeActivity home = startHome();
        // A stopped server gives a different toast from the offline case, so the two failures stay
        // distinguishable.
        server.stop();
        click(home, R.id.layout_refer_earn_home);
        awaitToast("Please try later Server not responding ");
    }
}
