/*
 * Turns a stream of Retrofit responses into a stream of their bodies, so a failed HTTP status
 * reaches subscribers as an error, not as a value.
 */
package app.base.network.rx.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Transformers of the server calls, applied with compose.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * The body of a successful response; any other response becomes an HttpException.
     */
    public static <T> ObservableTransformer<Response<T>, T> responseBody() {
        // Each response yields one item or one error; a successful response with a null body ends
        // the stream with a NullPointerException, since RxJava 2 rejects null items.
        return upstream -> upstream.flatMap(response -> response.isSuccessful()
                ? Observable.just(response.body())
                : Observable.error(new HttpException(response)));
    }
}
