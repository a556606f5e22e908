/*
 * Stand-in for the Facebook SDK (not served): the /me request, answered from the account of the
 * token with the fields asked for.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Calls no server and returns nothing, where the SDK returns a GraphRequestAsyncTask; a
        // token of no account gives a null object with no error to read, unlike the SDK's
        // GraphResponse.
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            String account = AccessToken.accountOf(accessToken.getToken());
            if (account != null) {
                try {
                    JSONObject all = new JSONObject(account);
                    me = new JSONObject();
                    me.put("id", all.optString("id"));
                    for (String field : parameters.getString("fields", "").split(",")) {
                        if (all.has(field)) {
                            me.put(field, all.get(field));
                        }
                    }
                } catch (JSONException e) {
                    me = null;
                }
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
