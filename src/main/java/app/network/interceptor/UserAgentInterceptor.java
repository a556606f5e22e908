/*
 * Sets the User-Agent header of every outgoing request to "Android" before passing it on.
 */
package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class UserAgentInterceptor implements Interceptor {
    private final String TAG = UserAgentInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing User-Agent instead of adding a second one.
        builder.header("User-Agent", "Android");
        return chain.proceed(builder.build());
    }
}
