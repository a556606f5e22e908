/*
 * Stand-in for Firebase Authentication (not served): a credential from a Google ID token.
 */
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is ignored.
        return new AuthCredential("google.com", GoogleSignInAccount.accountOf(idToken));
    }
}
