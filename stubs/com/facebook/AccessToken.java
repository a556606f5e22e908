/*
 * Stand-in for the Facebook SDK (a sign-in service, not served): the token of the account that
 * the "facebook.account" system property holds for runs here, as JSON with "id", "first_name",
 * "last_name", "email", "name" and "photo".
 */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken {

    private static final String PREFIX = "facebook-token:";

    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** The account for runs here, or null when none is set. */
    static JSONObject account() {
        String account = System.getProperty("facebook.account");
        try {
            return account == null ? null : new JSONObject(account);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The token of the account for runs here, or null when none is set. */
    public static AccessToken forCurrentAccount() {
        JSONObject account = account();
        // The SDK gets tokens from a login; here a token is the fixed prefix plus the account id,
        // which accountOf matches back.
        return account == null ? null : new AccessToken(PREFIX + account.optString("id"));
    }

    /** The account that a token was given for, as JSON, or null for a token of no account. */
    public static String accountOf(String token) {
        JSONObject account = account();
        return account != null && (PREFIX + account.optString("id")).equals(token) ? account.toString() : null;
    }
}
