/*
 * Passed to enableAutoManage by GoogleSignInHelper. It forwards each failed connection result to
 * that helper's logConnectionError, which logs the error message.
 */
package net.p4p.arms.auth.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class SignInConnectionListener implements GoogleApiClient.OnConnectionFailedListener {
    private final GoogleSignInHelper signIn;

    public SignInConnectionListener(GoogleSignInHelper signIn) {
        this.signIn = signIn;
    }

    @Override public final void onConnectionFailed(ConnectionResult r) {
        signIn.logConnectionError(r);
    }

}
