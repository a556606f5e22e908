/*
 * Used with Observable.retryWhen: every error the upstream emits is checked against the predicate.
 * The error is either mapped to a delayed timer, which makes retryWhen resubscribe, or passed
 * through as an error, which ends the stream.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Retries after a fixed delay while the predicate accepts the error,
 * for fewer than maxRetries attempts in total.
 */
public class RetryWithDelay
            implements Function<Observable<? extends Throwable>, Observable<?>> {

        private final int maxRetries;
        private final int delayMillis;
        /**
         * The count lives in this instance and is never reset, so every resubscription and any
         * other stream that reuses the instance draw from one shared budget.
         */
        private int retryCount;
        private Function<Throwable, Boolean> retryPredicate;

        public RetryWithDelay(final int maxRetries, final int delayMillis, Function<Throwable, Boolean> retryPredicate) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
            this.retryCount = 0;
            this.retryPredicate = retryPredicate;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
            return attempts
                    .flatMap(new Function<Throwable, Observable<?>>() {
                        @Override
                        public Observable<?> apply(Throwable throwable) throws Exception {
                            // Errors the predicate rejects fail at once and do not use up the
                            // retry budget.
                            if (retryPredicate.apply(throwable)) {
                                // With a pre-increment and a strict less-than, maxRetries 3 gives
                                // two retries, on counts 1 and 2, and fails when the count reaches
                                // 3, so there are three attempts in total.
                                if (++retryCount < maxRetries) {
                                    // When this Observable calls onNext, the original
                                    // Observable will be retried (i.e. re-subscribed).
                                    return Observable.timer(delayMillis,
                                            TimeUnit.MILLISECONDS);
                                }
                            }
                            // Emitting an error from the handler stops retryWhen from
                            // resubscribing and passes this throwable downstream.
                            return Observable.error(throwable);
                        }
                    });
        }
    }
