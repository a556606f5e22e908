package net.p4p.arms.main.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.GoogleAuthProvider;

import io.reactivex.disposables.CompositeDisposable;
import ru.terrakok.cicerone.Router;

import net.p4p.arms.auth.signin.FacebookSignInHelper;
import net.p4p.arms.auth.signin.GoogleSignInHelper;
import net.p4p.arms.base.widgets.dialogs.AlertDialog;
import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.screen.args.ProfileFragmentArgs;

import org.json.JSONObject;

/**
 * Presenter for the ProfileFragment class
 */
public class LoginPresenter<T extends LoginView> extends DisposablePresenter<T> {

    private FacebookSignInHelper facebookClient;
    private GoogleSignInHelper googleClient;
    private Router router;

    protected LoginPresenter(T view) {
        super(view);
        // The router is taken at construction, so the view's fragment must be able to supply it
        // before the presenter is built.
        router = view.getFragment().getFragmentRouter();
    }

    /**
     * Sign in to Firebase using input Facebook access token
     * @param accessToken Facebook AccessToken object
     * @param profile Facebook user profile data
     */
    void signInWithFacebook(AccessToken accessToken, JSONObject profile) {

        AuthCredential credential= FacebookAuthProvider.getCredential(accessToken.getToken());
        context.getApp().getAuthManager().getAuth().signInWithCredential(credential).addOnCompleteListener(context,
                new ProfileSaveCompleteListener(this, profile));

    }

    /**
     * Sign in to Firebase using input Google account
     * @param account Google account account
     */
    private void signInWithGoogle(GoogleSignInAccount account) {

        // Only the ID token is passed; the access token argument stays null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        context.getApp().getAuthManager().getAuth().signInWithCredential(credential).addOnCompleteListener(context,
                new GoogleSignInCompleteListener(this, account));

    }

    /**
     * Show an alert dialog with the given message
     * @param message Text message to be displayed
     */
    protected void showError(String message) {

        AlertDialog dialog = new AlertDialog(context);
        dialog.setMessage(message);
        dialog.setOnButtonClickListener(new DismissDialogClickListener(dialog));
        dialog.show();

    }

    /**
     * Handle the result of the Firebase sign-in with a Google account
     * @param account Google sign-in account object
     * @param task Firebase sign-in task
     */
    public void onGoogleSignInComplete(GoogleSignInAccount account, Task task) {

        // googleClient is set here, since startGoogleSignIn creates it before launching the flow
        // that leads to this call.
        if (task.isSuccessful()) {
            googleClient.loadAccountProfile(account);
            context.getApp().onUserSignedIn();
        } else {
            showError(task.getException().getLocalizedMessage());
        }

    }

    /**
     * Start the session check and keep its subscription in the given disposables
     * @param disposables Custom view disposables
     */
    @Override protected void initDisposables(CompositeDisposable disposables) {

        // The callback is handed to the disposables before the check starts, so it is held there
        // before any result can arrive.
        SessionCheckCallback sessionCheckCallback = new SessionCheckCallback(this);
        disposables.add(sessionCheckCallback);
        context.getApp().getAuthManager().checkSession(sessionCheckCallback);

    }

    /**
     * Navigate to profile fragment screen
     * @param step Login step
     */
    protected void navigateTo(LoginStep step) {

        // Navigate to the screen of the given step
        router.navigateTo(new ProfileFragmentArgs(step));

    }

    /**
     * Handle the result of the Firebase sign-in with a Facebook account and save its profile
     * @param profile Facebook user profile data
     * @param task Firebase sign-in task
     */
    public void onProfileSaveComplete(JSONObject profile, Task task) {

        // facebookClient is set here, because startFacebookLogin creates it before registering the
        // callback that leads to this call. The profile is saved before the app is told the user
        // signed in.
        if (task.isSuccessful()) {
            facebookClient.saveProfile(profile);
            context.getApp().onUserSignedIn();
        } else {
            showError(task.getException().getLocalizedMessage());
        }

    }

    /**
     * Forwards an activity result to Facebook for processing
     * @param requestCode Sign in result request code
     * @param resultCode Result code for the profile
     * @param data Sign in result intent
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Results can arrive before any Facebook login was started; they are then dropped.
        if (facebookClient != null) {
            facebookClient.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handle the result of the Google sign-in activity
     * @param requestCode Sign in result request code
     * @param data Sign in result intent
     */
    public void handleGoogleSignInResult(int requestCode, Intent data) {
        // 33 must match the request code used in startGoogleSignIn; results with other codes are
        // ignored here. googleClient was created by that call.
        if (requestCode == 33) {
            GoogleSignInResult result = googleClient.getSignInResult(data);
            if (result.isSuccess()) {
                signInWithGoogle(result.getSignInAccount());
            } else {
                // Any unsuccessful result, including a cancelled one, shows its status text.
                showError(result.getStatus().toString());
            }
        }
    }

    /**
     * Exit the current screen
     */
    public void exit() {
        router.exit();
    }

    /**
     * Register the Facebook login callback, creating the sign-in helper on first use
     */
    public void startFacebookLogin() {
        // The helper is built once and reused on later calls.
        if (facebookClient == null)
            facebookClient = new FacebookSignInHelper(context, view.getFragment());
        facebookClient.registerLoginCallback(new FacebookLoginCallback(this));
    }

    /**
     * Start a new Google sign in operation
     */
    public void startGoogleSignIn() {
        if (googleClient == null)
            googleClient = new GoogleSignInHelper(context);
        Intent signInIntent = googleClient.getSignInIntent();
        // Started from the fragment so the result returns to it with code 33.
        view.getFragment().startActivityForResult(signInIntent, 33);
    }

}
