/*
 * Builds the Api service that each API client subclass uses, from the Context passed to it.
 */
package api;

import android.content.Context;

import app.network.Api;
import app.network.ApiClient;

abstract class ApiClientBase {

    Api service;

    ApiClientBase(Context context) {
        service = ApiClient.createApi(context);
    }
}
