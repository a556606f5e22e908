/*
 * Carries a successful Facebook login through a profile request into Firebase sign-in. onSuccess
 * asks the Graph API for the user's own profile fields asynchronously, and FacebookProfileCallback
 * hands the result to onProfileLoaded. onProfileLoaded then passes the login's access token and
 * the profile to the presenter. Login errors become an error dialog, and a cancelled login does
 * nothing.
 */
package net.p4p.arms.main.login;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginPresenter presenter;

    FacebookLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(LoginResult loginResult) {

        // Create profile request
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this, loginResult));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "first_name,last_name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();

    }

    @Override public void onCancel() { }

    @Override public void onError(FacebookException error) {
        presenter.showError(error.getMessage());
    }

    public void onProfileLoaded(LoginResult loginResult, JSONObject profile, GraphResponse response) {
        presenter.signInWithFacebook(loginResult.getAccessToken(), profile);
    }

}
