/*
 * Rewrites responses whose final URL contains the Play Store host so that their body becomes that
 * URL as UTF-8 text. Status and headers are kept; all other responses pass through unchanged.
 */
package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;

public class PlayStoreInterceptor implements Interceptor {
    private final String host = "play.google.com";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Response originalResponse = chain.proceed(request);

        // The response's own request is used, which after redirects is the last request followed
        // rather than the one first sent.
        String url = originalResponse.request().url().url().toString();
        // This is a substring test, so the host also matches when it appears in a path or query.
        if (url.contains(host)) {
            // Replace the body with the final URL of the request
            Buffer source = new Buffer();
            source.write((url).getBytes(Charset.forName("UTF-8")));
            String contentType = originalResponse.header("Content-Type");
            // Length counts UTF-8 bytes; a 40-character ASCII URL gives 40.
            long contentLength = source.size();

            Response.Builder responseBuilder =
                    originalResponse.newBuilder();
            // Content-Type is copied from the original header and may be null.
            responseBuilder.body(new RealResponseBody(contentType, contentLength, source));
            return responseBuilder.build();
        }

        return originalResponse;
    }
}
