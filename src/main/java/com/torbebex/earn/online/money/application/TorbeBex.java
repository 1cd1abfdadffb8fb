/*
 * Keeps the process-wide Application instance and starts the Facebook SDK and Fresco at startup.
 * Every static accessor goes through prefs(), which uses the instance set in onCreate, so none can
 * run before the Application is created. Writers use apply(), which updates the in-memory
 * preferences at once and writes to disk in the background, so a read right after a write sees the
 * new value. Each getter returns its key's default until that key is written.
 */
package com.torbebex.earn.online.money.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The Application. The user's details live in one SharedPreferences file; numbers are kept as
 * strings ("0" when unset), text is "" when unset.
 */
public class TorbeBex extends Application {
    private static TorbeBex mInstance;
    private static final String PREF_NAME = "TorbeBex";

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before anything else so the static accessors work for every later
        // caller.
        mInstance = this;
        FacebookSdk.sdkInitialize(this);
        Fresco.initialize(this);
    }

    public static TorbeBex getInstance() {
        return mInstance;
    }

    private static SharedPreferences prefs() {
        // The context is asked on every call, and the platform returns the same SharedPreferences
        // object for the same file name.
        return mInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    private static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void onSaveLoginDetail(String referal, String firstName, String lastName, String gender, String email, String dob, String id) {
        // A single editor writes all seven keys in one apply, so the in-memory values change
        // together.
        prefs().edit().putString("referal", referal).putString("first_name", firstName).putString("last_name", lastName)
                .putString("gender", gender).putString("email", email).putString("dob", dob).putString("user_id", id).apply();
    }

    public static void onSetSignInDetailsForAutoLogin(String email, String password, String flag) {
        // This shares the "email" key with onSaveLoginDetail, and whichever runs last sets it.
        prefs().edit().putString("email", email).putString("password", password).putString("flag", flag).apply();
    }

    public static void onSetCoinValueCurrencyImage(String value, String image) {
        prefs().edit().putString("coin_value", value).putString("currency_image", image).apply();
    }

    public static String onGetFirstName() { return get("first_name", ""); }

    public static String onGetLastName() { return get("last_name", ""); }

    public static String onGetEmail() { return get("email", ""); }

    public static String onGetGender() { return get("gender", ""); }

    public static String onGetDob() { return get("dob", ""); }

    public static String onGetUserId() { return get("user_id", ""); }

    public static String onGetFlag() { return get("flag", ""); }

    public static String onGetPassword() { return get("password", ""); }

    /**
     * Amounts stay strings that callers must parse, and an unset amount reads as "0".
     */
    public static String onGetUserAmountInCoin() { return get("user_amount_in_coin", "0"); }
    public static void onSetUserAmountInCoin(String value) { set("user_amount_in_coin", value); }

    public static String onGetUserBalance() { return get("user_balance", "0"); }
    public static void onSetUserBalance(String value) { set("user_balance", value); }

    public static String onGetCoinValue() { return get("coin_value", "0"); }

    public static String onGetCurrencyImage() { return get("currency_image", ""); }

    public static String onGetPaytmThreshold() { return get("paytm_threshold", "0"); }
    public static void onSetPaytmThreshold(String value) { set("paytm_threshold", value); }

    public static String onGetPaypalThreshold() { return get("paypal_threshold", "0"); }
    public static void onSetPaypalThreshold(String value) { set("paypal_threshold", value); }

    public static String onGetCountryCode() { return get("country_code", ""); }
    public static void onSetCountryCode(String value) { set("country_code", value); }

    /**
     * This is stored as an int, unlike the other numbers, and defaults to 0.
     */
    public static int onGetNotificationCount() { return prefs().getInt("notification_count", 0); }
    public static void onSetNotificationCount(int value) { prefs().edit().putInt("notification_count", value).apply(); }
}
