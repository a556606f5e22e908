/*
 * Stand-in for the Facebook SDK (not served): the login button; a click logs in through
 * LoginManager and tells the registered callback.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;
    private List<String> readPermissions;
    private Fragment fragment;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (callback != null) {
                LoginManager.getInstance().logIn(callback);
            }
        });
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // Ignores the callbackManager; the stored fragment and read permissions never reach the
        // login, unlike the SDK's button.
        this.callback = callback;
    }
}
