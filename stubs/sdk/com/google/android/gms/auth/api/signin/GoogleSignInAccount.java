// Stand-in for a Google Sign-In account: the details of the seed's Google account.
package com.google.android.gms.auth.api.signin;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

public class GoogleSignInAccount {

    private final JsonObject account;

    GoogleSignInAccount(JsonObject account) {
        this.account = account;
    }

    public String getId() {
        // Missing fields give "" here, where Google Sign-In returns null for data it did not
        // request.
        return StandInData.text(account, "id");
    }

    /** Stand-in extra: the referral code ("" when absent). */
    public String getReferal() {
        return StandInData.text(account, "referal");
    }

    public String getEmail() {
        return StandInData.text(account, "email");
    }

    public String getGivenName() {
        return StandInData.text(account, "first_name");
    }

    public String getFamilyName() {
        return StandInData.text(account, "last_name");
    }

    /** Stand-in extra ("" when absent). */
    public String getGender() {
        return StandInData.text(account, "gender");
    }

    /** Stand-in extra ("" when absent). */
    public String getBirthday() {
        return StandInData.text(account, "dob");
    }
}
