package net.p4p.arms.auth.signin;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.cache.uri.ImageCache;
import net.p4p.arms.core.BaseActivity;
import net.p4p.seven.R;

public class GoogleSignInHelper {
    private final String TAG = GoogleSignInHelper.class.getSimpleName();
    BaseActivity context;
    /**
     * Static, so one client exists at a time: each new helper releases the last one and builds
     * its own, which the helpers made before it then share.
     */
    private static GoogleApiClient apiClient;
    /**
     * The activity that built apiClient and manages it.
     */
    private static BaseActivity clientActivity;

    public GoogleSignInHelper(BaseActivity activity) {
        this.context = activity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                .requestScopes(new Scope("profile")).build();
        // kill() releases the shared client from the activity that manages it and clears the
        // field, so the check below builds a client for this activity.
        kill();
        if (apiClient == null) {
            clientActivity = activity;
            apiClient = new GoogleApiClient.Builder(activity)
                    .enableAutoManage(activity, new SignInConnectionListener(this))
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }
    }

    /**
     * Only a missing cached profile takes the Google name. An existing one is saved unchanged. An
     * account without a photo ends the sign-in here.
     */
    final void saveGoogleProfile(GoogleSignInAccount googleSignInAccount) {

        AdCacheValue profile = context.getApp().getUserRepository().getValue();

        if (profile == null) {
            profile = new AdCacheValue(googleSignInAccount.getGivenName(), googleSignInAccount.getFamilyName());
        }

        context.getApp().getUserRepository().setValue(profile);

        Uri photoUrl = googleSignInAccount.getPhotoUrl();
        if (photoUrl == null) {
            kill();
            return;
        }
        new ImageCache(context).fetchUri(photoUrl.toString()).subscribe(new GooglePhotoUpload(this, this.context, ErrorType.UNKNOWN, profile));
    }

    public Intent getSignInIntent() {
        return Auth.GoogleSignInApi.getSignInIntent(apiClient);
    }

    public void loadAccountProfile(GoogleSignInAccount googleSignInAccount) {
        this.context.getApp().getUserRepository().subscribe(new GoogleProfileSubscriber(this, googleSignInAccount));
    }

    public void logConnectionError(ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed: " + connectionResult.getErrorMessage());
    }

    /**
     * Does nothing without a client. A connected one has its access revoked first; then
     * auto-management stops for the activity that built it, and it is disconnected.
     */
    public void kill() {
        if (apiClient != null) {
            if (apiClient.isConnected())
                Auth.GoogleSignInApi.revokeAccess(apiClient);
            apiClient.stopAutoManage(clientActivity);
            apiClient.disconnect();
            apiClient = null;
            clientActivity = null;
        }
    }

    public GoogleSignInResult getSignInResult(Intent intent) {
        return Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
    }
}
