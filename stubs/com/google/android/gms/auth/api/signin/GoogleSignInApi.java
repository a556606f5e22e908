/*
 * Stand-in for Google sign-in (not rebuilt). The sign-in intent asks for the account that the
 * "google.account" system property holds for runs here, as JSON with "id", "given_name",
 * "family_name", "email", "name" and "photo"; its result comes back to the caller's
 * onActivityResult from the host, and reads as that account, or as a failure when none is set.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private boolean accessRevoked;

    public Intent getSignInIntent(GoogleApiClient client) {
        accessRevoked = false;
        return new Intent(ACTION_SIGN_IN);
    }

    public void revokeAccess(GoogleApiClient client) {
        // Returns nothing, unlike the SDK's PendingResult, and takes effect at once: results fail
        // until the next getSignInIntent.
        accessRevoked = true;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = accessRevoked || data == null ? null : GoogleSignInAccount.current();
        if (account == null) {
            return new GoogleSignInResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No Google account is set for this run"), null);
        }
        return new GoogleSignInResult(new Status(CommonStatusCodes.SUCCESS), account);
    }
}
