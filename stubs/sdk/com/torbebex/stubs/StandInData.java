// Stand-in data for the ad, sign-in and referral SDK stand-ins: their answers, read from the seed JSON.
package com.torbebex.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data comes from the file named by the System property "torbebex.seed" (read on first use),
 * or from a test's own {@link #set(String)}. Nothing there means every SDK answers no-fill,
 * refused or zero.
 */
public final class StandInData {

    /** Colour of the plain placeholder images shown instead of downloaded ad art. */
    public static final int PLACEHOLDER_COLOR = 0xFF9FB3C8;

    private static JsonObject data;
    private static boolean loaded;
    private static final Map<String, Integer> positions = new HashMap<>();

    private StandInData() {
    }

    /** Replaces the data with this JSON (null = no data) and restarts every ad list from its start. */
    public static synchronized void set(String json) {
        data = json == null ? null : new Gson().fromJson(json, JsonObject.class);
        loaded = true;
        positions.clear();
    }

    private static synchronized JsonObject data() {
        if (!loaded) {
            loaded = true;
            String path = System.getProperty("torbebex.seed");
            if (path != null) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
                    data = new Gson().fromJson(json, JsonObject.class);
                } catch (IOException e) {
                    data = null;
                }
            }
        }
        return data;
    }

    /** First entry of accounts.provider ("google", "facebook"), or null. */
    public static synchronized JsonObject account(String provider) {
        JsonObject accounts = object(data(), "accounts");
        JsonArray list = array(accounts, provider);
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0).getAsJsonObject();
    }

    /** branch_credits, or 0. */
    public static synchronized int branchCredits() {
        JsonObject d = data();
        if (d == null || !d.has("branch_credits") || d.get("branch_credits").isJsonNull()) {
            return 0;
        }
        return d.get("branch_credits").getAsInt();
    }

    /** Next entry of ads.network, going round the list again after its end; null when there is none. */
    public static synchronized JsonObject nextAd(String network) {
        JsonArray list = array(object(data(), "ads"), network);
        if (list == null || list.size() == 0) {
            return null;
        }
        Integer pos = positions.get(network);
        int p = pos == null ? 0 : pos;
        positions.put(network, p + 1);
        return list.get(p % list.size()).getAsJsonObject();
    }

    /** Up to count next entries of ads.network, as a batch load answers; empty when there is none. */
    public static synchronized List<JsonObject> nextAds(String network, int count) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad; ads.size() < count && (ad = nextAd(network)) != null; ) {
            ads.add(ad);
        }
        return ads;
    }

    /** Runs r later on the main looper, the way the SDKs answer. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Opens link with an ACTION_VIEW intent. */
    public static void open(Context c, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    /** The string value of key in o, "" when o or the key is missing. */
    public static String text(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        return o.get(key).getAsString();
    }

    /** The number value of key in o, 0 when o or the key is missing. */
    public static float number(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return 0f;
        }
        return o.get(key).getAsFloat();
    }

    private static JsonObject object(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }
}
