/*
 * Handles a stream's error by writing the throwable to the Android log under the tag
 * ErrorConsumer, without rethrowing it.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs an error of the ad configuration stream.
 */
final class ErrorConsumer implements Consumer<Throwable> {
    static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Log.e("ErrorConsumer", "The ad configuration failed", error);
    }
}
