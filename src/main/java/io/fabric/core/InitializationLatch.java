/*
 * Combines per-kit results into one result for Fabric. Each success counts down a latch sized to
 * the kit count. The success that brings the count to zero marks Fabric initialized and passes
 * Fabric to its initializationCallback. Failures are forwarded at once and do not change the
 * count.
 */
package io.fabric.core;

import java.util.concurrent.CountDownLatch;

class InitializationLatch implements InitializationCallback<Object> {

  final Fabric fabric;
  final int kitCount;
  final CountDownLatch latch;

  InitializationLatch(Fabric fabric, int kitCount) {
    this.fabric = fabric;
    this.kitCount = kitCount;
    this.latch = new CountDownLatch(kitCount);
  }

  @Override
  public void onFailure(Exception e) {
    fabric.initializationCallback.onFailure(e);
  }

  @Override
  public void onSuccess(Object o) {
    latch.countDown();
    if (latch.getCount() == 0) {
      fabric.initialized.set(true);
      fabric.initializationCallback.onSuccess(fabric);
    }
  }
}
