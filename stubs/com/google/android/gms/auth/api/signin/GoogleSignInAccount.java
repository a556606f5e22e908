/*
 * Stand-in for Google sign-in (not rebuilt): the signed-in account, read from the
 * "google.account" system property for runs here (see GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {

    private static final String PREFIX = "google-id-token:";

    private final JSONObject account;

    private GoogleSignInAccount(JSONObject account) {
        this.account = account;
    }

    static GoogleSignInAccount current() {
        String account = System.getProperty("google.account");
        try {
            // Malformed JSON gives no account here rather than an error.
            return account == null ? null : new GoogleSignInAccount(new JSONObject(account));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The account that an ID token was given for, as JSON, or null for a token of no account. */
    public static String accountOf(String idToken) {
        GoogleSignInAccount current = current();
        return current != null && current.getIdToken().equals(idToken) ? current.account.toString() : null;
    }

    public String getIdToken() {
        // Never null, even without requestIdToken, unlike the SDK, which gives null unless an ID
        // token was requested.
        return PREFIX + account.optString("id");
    }

    public String getGivenName() {
        return account.optString("given_name", null);
    }

    public String getFamilyName() {
        return account.optString("family_name", null);
    }

    public String getEmail() {
        return account.optString("email", null);
    }

    public Uri getPhotoUrl() {
        String photo = account.optString("photo", null);
        return photo == null ? null : Uri.parse(photo);
    }
}
