// Stand-in for the app's backend: a small local HTTP server (com.sun.net.httpserver + Gson) seeded from one JSON file, state in memory.
package com.torbebex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the app's form POSTs (get_links, get_notification, update_profile, feedback, add_referal_amount,
 * add_paytm_amount, add_paypal_amount, get_message) and GET cpalead_offers, all with HTTP 200 and JSON.
 * The seed's JSON tree is the state: users are changed in place.
 */
public class StubServer {

    /**
     * Field order of the rows getNotification returns; item() builds stored rows with these same
     * seven keys.
     */
    private static final String[] ITEM_FIELDS = {"p_name", "way", "created_at", "app_name", "status", "amount", "notification"};

    /**
     * Parsed seed tree that every writing endpoint changes directly; nothing writes it back to the
     * seed file, so changes last only while the process runs.
     */
    private final JsonObject seed;
    /**
     * Submitted feedback entries, held only in memory.
     */
    private final List<JsonObject> feedback = new ArrayList<>();
    /**
     * Id for the next user that update_profile creates; it starts at 1000 and the constructor
     * lifts it past the largest numeric seed id, e.g. seed ids 7 and 1204 give 1205.
     */
    private int nextId = 1000;
    private HttpServer server;

    public StubServer(String seedJson) {
        seed = new JsonParser().parse(seedJson).getAsJsonObject();
        for (JsonElement u : list(seed, "users")) {
            try {
                // A non-integer or missing id (missing reads as "") throws NumberFormatException
                // and is skipped, so it never raises nextId.
                nextId = Math.max(nextId, Integer.parseInt(str(u.getAsJsonObject(), "id")) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void start(int port) throws IOException {
        // Binds to the loopback address only; port 0 lets the system pick a free port, which
        // port() then reports, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One handler on the root context gets every path; handle() then chooses the endpoint.
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        // Works only after start(), which sets server.
        return server.getAddress().getPort();
    }

    public void stop() {
        // Stops at once, with no delay for exchanges still in progress.
        server.stop(0);
    }

    /** Args: seed file (default stubs/seed.json), port (default 8090). */
    public static void main(String[] args) throws IOException {
        String file = args.length > 0 ? args[0] : "stubs/seed.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8090;
        StubServer stub = new StubServer(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        stub.start(port);
        System.out.println("Stub server on http://localhost:" + stub.port() + "/");
    }

    /**
     * Synchronized so the seed tree, the feedback list and nextId are changed by one request at a
     * time.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // The endpoint is the last path segment, so /api/get_links and /get_links both reach
        // getLinks; a trailing slash gives an empty name and a 404.
        String method = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<>();
        // The query string is parsed before the body, so a key sent in both keeps the body's
        // value.
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        int code = 200;
        JsonObject out;
        try {
            switch (method) {
                case "get_links": out = getLinks(params); break;
                case "get_notification": out = getNotification(params); break;
                case "update_profile": out = updateProfile(params); break;
                case "feedback": out = feedback(params); break;
                case "add_referal_amount": out = addReferalAmount(params); break;
                case "add_paytm_amount": out = withdraw(params, "Paytm"); break;
                case "add_paypal_amount": out = withdraw(params, "Paypal"); break;
                case "get_message": out = getMessage(); break;
                // Deep copy, so the response shares no nodes with the seed tree.
                case "cpalead_offers": out = new JsonObject(); out.add("offers", list(seed, "cpalead_offers").deepCopy()); break;
                default: code = 404; out = status("404", "Unknown method: " + method);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = status("500", "Server error: " + e);
        }
        // Every answer, 404 and 500 included, is a JSON object sent with the matching HTTP code.
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The exact byte count is given, so the body goes out with a fixed length.
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- endpoints ----

    private JsonObject getLinks(Map<String, String> params) {
        JsonObject user = user(params.get("user_id"));
        if (user == null) return status("404", "User not found");
        // A notification is unread unless its read field exists and is true, so one with no read
        // field counts as unread.
        int unread = 0;
        for (JsonElement n : list(user, "notifications")) {
            JsonElement read = n.getAsJsonObject().get("read");
            if (read == null || !read.getAsBoolean()) unread++;
        }
        JsonObject out = status("200", "Links loaded");
        out.addProperty("amount", str(user, "coins"));
        out.addProperty("notification_count", String.valueOf(unread));
        // A seed with no videos gives empty hindi and english lists.
        JsonObject videos = seed.has("videos") ? seed.getAsJsonObject("videos") : new JsonObject();
        out.add("hindi", urls(list(videos, "hindi")));
        out.add("english", urls(list(videos, "english")));
        JsonArray currencyVal = new JsonArray();
        // currency_val has one row for the currency of the user's country, or is empty when no row
        // matches.
        JsonObject cur = currency(user);
        if (cur != null) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"value", "image", "paypal", "paytm", "country_code"}) row.addProperty(f, str(cur, f));
            currencyVal.add(row);
        }
        out.add("currency_val", currencyVal);
        return out;
    }

    private JsonObject getNotification(Map<String, String> params) {
        JsonObject user = user(params.get("user_id"));
        if (user == null) return status("404", "User not found");
        JsonArray notes = list(user, "notifications"), history = list(user, "app_history");
        // A 404 only when both lists are empty; missing lists count as empty through list().
        if (notes.size() == 0 && history.size() == 0) return status("404", "No notifications");
        JsonObject out = status("200", "Notifications loaded");
        out.add("notification", items(notes));
        out.add("app_history", items(history));
        // Marked after the rows are copied, and items() drops read anyway; the next get_links
        // counts these as read.
        for (JsonElement n : notes) n.getAsJsonObject().addProperty("read", true);
        return out;
    }

    private JsonObject updateProfile(Map<String, String> params) {
        JsonObject user = user(params.get("user_id"));
        // An unknown or missing user_id creates a user instead of failing: next id, referral "TBX"
        // plus id (e.g. TBX1000), zero coins, and the country of the first currency row, or ""
        // when there is none.
        if (user == null) {
            user = new JsonObject();
            String id = String.valueOf(nextId++);
            user.addProperty("id", id);
            user.addProperty("referal", "TBX" + id);
            JsonArray cur = list(seed, "currency");
            user.addProperty("country", cur.size() > 0 ? str(cur.get(0).getAsJsonObject(), "country") : "");
            user.addProperty("coins", "0");
            user.add("notifications", new JsonArray());
            user.add("app_history", new JsonArray());
            // Adds a users array when the seed lacks one, so later requests can find the new user.
            if (!seed.has("users")) seed.add("users", new JsonArray());
            seed.getAsJsonArray("users").add(user);
        }
        // Only fields sent in the request are written; absent ones keep their stored values.
        for (String f : new String[]{"first_name", "last_name", "email", "mobile", "password", "gender", "dob"}) {
            if (params.containsKey(f)) user.addProperty(f, params.get(f));
        }
        JsonObject data = new JsonObject();
        // Echoes seven profile fields, "" for unset ones; mobile and password are stored but not
        // returned.
        for (String f : new String[]{"id", "referal", "first_name", "last_name", "gender", "email", "dob"}) data.addProperty(f, str(user, f));
        JsonArray arr = new JsonArray();
        arr.add(data);
        JsonObject out = status("200", "Update Successfully");
        out.add("data", arr);
        return out;
    }

    private JsonObject feedback(Map<String, String> params) {
        JsonObject entry = new JsonObject();
        // Missing parameters are stored as "", and no user check is made.
        entry.addProperty("user_id", params.getOrDefault("user_id", ""));
        entry.addProperty("title", params.getOrDefault("title", ""));
        entry.addProperty("description", params.getOrDefault("description", ""));
        feedback.add(entry);
        return status("200", "Feedback Added Successfully");
    }

    private JsonObject addReferalAmount(Map<String, String> params) {
        JsonObject user = user(params.get("user_id"));
        if (user == null) return status("404", "User not found");
        String amount = params.getOrDefault("amount", "").trim();
        // An empty or "0" amount credits the seed's referral_coins (0 when unset); any other
        // amount is parsed as a decimal and truncated, e.g. "12.9" credits 12, while "0.0" credits
        // 0.
        long credit = amount.isEmpty() || amount.equals("0") ? seed.has("referral_coins") ? seed.get("referral_coins").getAsLong() : 0
                : (long) Double.parseDouble(amount);
        // Coins stay a string field: 40 stored plus a credit of 12 stores "52".
        user.addProperty("coins", String.valueOf(coins(user) + credit));
        // Status "1" with an empty way and the credit as amount.
        notify(user, "", "1", String.valueOf(credit), "Referral bonus of " + credit + " coins");
        return status("200", "Referral amount credited: " + credit + " coins");
    }

    /** Amount is in the currency of the user's country; the coins it is worth (rounded up) are deducted. */
    private JsonObject withdraw(Map<String, String> params, String via) {
        JsonObject user = user(params.get("user_id"));
        if (user == null) return status("404", "User not found");
        JsonObject cur = currency(user);
        if (cur == null) return status("400", "No currency for the user's country");
        // value is currency units per coin: the balance check multiplies coins by it and the debit
        // divides by it.
        double value = Double.parseDouble(str(cur, "value"));
        double amount = Double.parseDouble(params.getOrDefault("amount", "0").trim());
        long coins = coins(user);
        // The 1e-9 slack lets an amount equal to the full balance pass despite floating-point
        // error, e.g. 100 coins at 0.1 allow 10.
        if (amount > coins * value + 1e-9) return status("400", "Insufficient balance");
        // Subtracting 1e-9 before ceil stops an exact quotient from rounding up a further coin:
        // 2.5 at value 0.1 costs 25 coins, while 2.55 gives 25.5 and costs 26.
        long debit = (long) Math.ceil(amount / value - 1e-9);
        user.addProperty("coins", String.valueOf(coins - debit));
        // Request row: status "0", the payout channel in app_name, the coins debited as amount,
        // and the currency amount in the text to two decimals with a dot.
        JsonObject req = item("", via, "0", String.valueOf(debit),
                via + " request of " + String.format(Locale.US, "%.2f", amount));
        // Sent payout details are kept on the row with a request_ prefix, e.g. mobile becomes
        // request_mobile.
        for (String f : new String[]{"amount", "mobile", "email", "first_name", "last_name"}) {
            if (params.containsKey(f)) req.addProperty("request_" + f, params.get(f));
        }
        // The requests list is created on a user's first withdrawal.
        if (!user.has("requests")) user.add("requests", new JsonArray());
        user.getAsJsonArray("requests").add(req);
        // The notification shows the debit with a leading minus, e.g. "-26".
        notify(user, "", "0", "-" + debit, via + " request of " + String.format(Locale.US, "%.2f", amount) + " received");
        return status("200", "Request received");
    }

    private JsonObject getMessage() {
        JsonObject msgs = seed.has("messages") ? seed.getAsJsonObject("messages") : new JsonObject();
        JsonObject out = new JsonObject();
        // Here status is the number 200, not a string as in status().
        out.addProperty("status", 200);
        out.addProperty("message", "Messages loaded");
        // Missing messages or lists give empty arrays; the copies keep seed nodes out of the
        // response.
        out.add("hindhi", list(msgs, "hindhi").deepCopy());
        out.add("english", list(msgs, "english").deepCopy());
        return out;
    }

    // ---- helpers ----

    private JsonObject user(String id) {
        // Ids compare as strings, so "07" does not find a user with id "7".
        if (id == null) return null;
        for (JsonElement u : list(seed, "users")) {
            if (id.equals(str(u.getAsJsonObject(), "id"))) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject currency(JsonObject user) {
        for (JsonElement c : list(seed, "currency")) {
            // First row whose country equals the user's; a user with no country matches a row with
            // no country, since both read as "".
            if (str(c.getAsJsonObject(), "country").equals(str(user, "country"))) return c.getAsJsonObject();
        }
        return null;
    }

    private static long coins(JsonObject user) {
        String c = str(user, "coins");
        // A decimal string loses its fraction, e.g. "12.7" reads as 12; a missing field reads as
        // 0.
        return c.isEmpty() ? 0 : (long) Double.parseDouble(c);
    }

    /** Newest first, unread. */
    private static void notify(JsonObject user, String way, String status, String amount, String text) {
        JsonObject n = item(way, "", status, amount, text);
        n.addProperty("read", false);
        // Rebuilds the list with the new note ahead of the old ones, then stores it back under
        // notifications.
        JsonArray old = list(user, "notifications"), notes = new JsonArray();
        notes.add(n);
        notes.addAll(old);
        user.add("notifications", notes);
    }

    private static JsonObject item(String way, String appName, String status, String amount, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("p_name", "");
        n.addProperty("way", way);
        // Today's date in ISO form from the system's default time zone; p_name is always empty.
        n.addProperty("created_at", LocalDate.now().toString());
        n.addProperty("app_name", appName);
        n.addProperty("status", status);
        n.addProperty("amount", amount);
        n.addProperty("notification", text);
        return n;
    }

    /** Copies with exactly the seven item fields, "" for missing ones. */
    private static JsonArray items(JsonArray src) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject o = new JsonObject();
            // Each source row must be a JSON object; any other field, such as read, is dropped.
            for (String f : ITEM_FIELDS) o.addProperty(f, str(e.getAsJsonObject(), f));
            out.add(o);
        }
        return out;
    }

    private static JsonArray urls(JsonArray links) {
        JsonArray out = new JsonArray();
        for (JsonElement l : links) {
            JsonObject o = new JsonObject();
            // Each video entry must be a string, wrapped as an object under url.
            o.addProperty("url", l.getAsString());
            out.add(o);
        }
        return out;
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing or non-array value gives a fresh empty array, so callers iterate without null
        // checks; adding to that array leaves o unchanged.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing or JSON null gives ""; numbers and booleans come back as text, e.g. 12 as "12".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        // Keys and values are URL-decoded, so + becomes a space; a pair with no = maps to "", an
        // empty key is skipped, and a repeated key keeps its last value.
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
