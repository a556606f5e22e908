/*
 * Runs Facebook sign-in through a LoginButton built in code and bound to a fragment. The activity
 * is expected to pass its activity results to the CallbackManager from getCallbackManager.
 * saveProfile waits on the user repository through FacebookProfileSubscriber, which calls
 * uploadProfile. That method merges the Facebook JSON into the cached profile and fetches the
 * Firebase user's photo for FacebookPhotoUpload. kill logs out of Facebook and closes each branch
 * of the flow.
 */
package net.p4p.arms.auth.signin;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FirebaseUser;

import com.example.app.util.rx.RxSchedulers;

import java.util.Arrays;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.cache.uri.ImageCache;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.CiceroneBaseFragment;

import org.json.JSONObject;

public class FacebookSignInHelper {
    private final String TAG = FacebookSignInHelper.class.getSimpleName();
    BaseActivity context;
    private CallbackManager callbackManager;
    private LoginButton loginButton;

    public FacebookSignInHelper(BaseActivity activity, CiceroneBaseFragment fragment) {
        this.context = activity;
        this.callbackManager = CallbackManager.Factory.create();
        this.loginButton = new LoginButton(activity);
        this.loginButton.setFragment(fragment);
        this.loginButton.setReadPermissions(Arrays.asList("email", "public_profile", "user_birthday"));
    }

    /**
     * Reuses the cached profile or starts a new one, overlays the Facebook JSON and saves it. The
     * Firebase user must be non-null; a user without a photo ends the sign-in here.
     */
    final void uploadProfile(JSONObject profileJson) {
        final FirebaseUser firebaseUser = context.getApp().getUserRepository().getAuth().getCurrentUser();

        AdCacheValue profile = context.getApp().getUserRepository().getValue();

        if (profile == null) {
            profile = new AdCacheValue();
        }

        profile.initWithFacebook(profileJson);

        // Saved before the photo check, so a user without a photo still keeps the merged profile.
        context.getApp().getUserRepository().setValue(profile);

        if (firebaseUser.getPhotoUrl() == null) {
            kill();
            return;
        }
        // The fetch runs on an io thread and results arrive on the main thread, which the UI
        // subscriber needs.
        new ImageCache(context).fetchUri(firebaseUser.getPhotoUrl().toString()).compose(RxSchedulers.ioMainTransformer()).subscribe(new FacebookPhotoUpload(this, this.context, ErrorType.UNKNOWN, profile));
    }

    /**
     * Static, so the photo subscribers can end the sign-in without holding a helper.
     */
    public static void kill() {
        LoginManager.getInstance().logOut();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginButton.registerCallback(callbackManager, callback);
        // Clicking right after registering starts the login with the callback already attached.
        loginButton.performClick();
    }

    public void saveProfile(JSONObject profileJson) {
        this.context.getApp().getUserRepository().subscribe(new FacebookProfileSubscriber(this, profileJson));
    }
}
