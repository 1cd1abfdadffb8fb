// Stand-in for the Facebook SDK access token: the signed-in user's token, kept while logged in.
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    /** The token of the logged-in user, null when logged out. */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Only kept in this static field; the Facebook SDK also caches the token and broadcasts
        // the change.
        currentAccessToken = accessToken;
    }
}
