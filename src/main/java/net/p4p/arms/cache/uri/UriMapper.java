/*
 * Function used in the flatMap of ImageCache.fetchUri: each response becomes a deferred write
 * whose Uri joins the outer stream.
 */
package net.p4p.arms.cache.uri;

import android.net.Uri;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Hands the body of each fetched response to ImageCache.createWriteObservable.
 */
public final class UriMapper implements Function<Response<ResponseBody>, ObservableSource<Uri>> {
    private final ImageCache cache;

    public UriMapper(ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public final ObservableSource<Uri> apply(Response<ResponseBody> response) throws Exception {
        // The body is passed as it is, so nothing is read from it until the returned observable is
        // subscribed.
        return this.cache.createWriteObservable(response.body());
    }
}
