// Stand-in for the Facebook login result: the details of the seed's Facebook account.
package com.facebook.login;

import com.google.gson.JsonObject;
import com.torbebex.stubs.StandInData;

/**
 * Each getter reads one seed account key, giving "" when the account or key is missing.
 */
public class LoginResult {

    private final JsonObject account;

    public LoginResult(JsonObject account) {
        this.account = account;
    }

    public String getId() {
        return StandInData.text(account, "id");
    }

    public String getReferal() {
        return StandInData.text(account, "referal");
    }

    public String getEmail() {
        return StandInData.text(account, "email");
    }

    public String getFirstName() {
        return StandInData.text(account, "first_name");
    }

    public String getLastName() {
        return StandInData.text(account, "last_name");
    }

    public String getGender() {
        return StandInData.text(account, "gender");
    }

    public String getBirthday() {
        return StandInData.text(account, "dob");
    }
}
