/*
 * Stand-in for the Facebook SDK (not served): the outcome of a login.
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
