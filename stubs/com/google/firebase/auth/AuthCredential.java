/*
 * Stand-in for Firebase Authentication (not served): a provider's proof of an account, here the
 * account itself as the provider stand-in gave it (JSON with id, name and photo), or none.
 */
package com.google.firebase.auth;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCredential {

    private final String provider;
    private final String account;

    AuthCredential(String provider, String account) {
        this.provider = provider;
        this.account = account;
    }

    public String getProvider() {
        return provider;
    }

    FirebaseUser getUser() {
        if (account == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(account);
            String photo = json.optString("photo", null);
            // The uid is the provider, a colon and the account id, where Firebase assigns its own;
            // JSON without an id gives null.
            return new FirebaseUser(provider + ":" + json.getString("id"), json.optString("name", null),
                    photo == null ? null : Uri.parse(photo));
        } catch (JSONException e) {
            return null;
        }
    }
}
