/*
 * Relays the finished Graph profile request back to the Facebook login callback. It pairs the JSON
 * profile with the login result the request was started for, because onCompleted receives only the
 * JSON object and the response.
 */
package net.p4p.arms.main.login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    private final FacebookLoginCallback callback;
    private final LoginResult loginResult;

    public FacebookProfileCallback(FacebookLoginCallback callback, LoginResult loginResult) {
        this.callback = callback;
        this.loginResult = loginResult;
    }

    @Override public final void onCompleted(JSONObject object, GraphResponse response) {

        // Hand the loaded profile back to the login callback
        callback.onProfileLoaded(loginResult, object, response);

    }

}
