/*
 * Stand-in for Firebase Authentication (not served): a credential from a Facebook access token.
 */
package com.google.firebase.auth;

import com.facebook.AccessToken;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", AccessToken.accountOf(accessToken));
    }
}
