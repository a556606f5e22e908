/*
 * Moves the subscription, and so the backend call, onto RxJava's io threads, and delivers every
 * emission and terminal event on the Android main thread.
 */
package com.example.app.util.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for the backend calls, applied with compose.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
