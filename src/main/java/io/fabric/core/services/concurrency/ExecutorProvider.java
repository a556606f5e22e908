/*
 * Builds an unbounded thread pool for Fabric's tasks.
 */
package io.fabric.core.services.concurrency;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fabric's executor: a thread for each waiting task, so a kit waiting for another never blocks it.
 * Idle threads end after a second.
 */
public class ExecutorProvider extends ThreadPoolExecutor {

  private ExecutorProvider() {
    // A core size of 0 lets every thread end when idle; the SynchronousQueue holds no tasks, so
    // each submit reuses an idle thread or starts a new one.
    super(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
  }

  public static ExecutorProvider create() {
    return new ExecutorProvider();
  }
}
