/*
 * Stand-in for the Facebook SDK (not served): logs in the account set for runs here (see
 * AccessToken) and logs out.
 */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken currentToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logIn(FacebookCallback<LoginResult> callback) {
        // Shows no login dialog and asks no server: the account set for the run, if any, succeeds
        // on the next turn of the main Looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken token = AccessToken.forCurrentAccount();
            if (token == null) {
                callback.onError(new FacebookException("No Facebook account is set for this run"));
            } else {
                currentToken = token;
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        currentToken = null;
    }

    public AccessToken getCurrentToken() {
        return currentToken;
    }
}
