/*
 * Callback contract for a kit's result or failure, with a no-op instance for callers that need
 * none.
 */
package io.fabric.core;

/**
 * Told the result of a kit's start, or of Fabric's once every kit has started.
 */
public interface InitializationCallback<T> {

  /**
   * Raw-typed so it can stand in for any InitializationCallback<T>; both methods ignore their
   * argument.
   */
  InitializationCallback EMPTY = new InitializationCallback<Object>() {
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Exception e) {
    }
  };

  void onSuccess(T result);

  void onFailure(Exception e);
}
