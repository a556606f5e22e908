/*
 * Base for a unit that Fabric starts. configure supplies the context, Fabric, callback and id
 * manager; initialize then submits the kit's Dependencies run to Fabric's executor. That run waits
 * on the latches of the runs it was given, then calls doInBackground.
 */
package io.fabric.core;

import android.content.Context;

import io.fabric.core.services.common.IdManager;
import io.fabric.core.services.concurrency.Requires;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A part that Fabric starts. Its work (doInBackground) runs on Fabric's executor once every kit it
 * depends on has finished, and its result or failure goes to the callback given in configure.
 * Kits come after the kits they require.
 */
public abstract class Kit<Result> implements Comparable<Kit> {

  final Requires requires = getClass().getAnnotation(Requires.class);
  final Dependencies dependencies = new Dependencies();

  protected Context context;
  protected Fabric fabric;
  protected IdManager idManager;
  InitializationCallback<Result> initializationCallback;

  void configure(Context context, Fabric fabric, InitializationCallback<Result> callback, IdManager idManager) {
    this.context = context;
    this.fabric = fabric;
    this.initializationCallback = callback;
    this.idManager = idManager;
  }

  /**
   * Needs configure first, since fabric is null until then.
   */
  final void initialize() {
    fabric.getExecutorService().submit(dependencies);
  }

  protected abstract Result doInBackground();

  public abstract String getIdentifier();

  public abstract String getVersion();

  boolean dependsOn(Kit other) {
    if (requires != null) {
      for (Class<?> depClass : requires.value()) {
        // isAssignableFrom lets a required interface or superclass match any kit that implements
        // or extends it.
        if (depClass.isAssignableFrom(other.getClass())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public int compareTo(Kit other) {
    // If this kit depends on the other and not the reverse, the result is 1, so it sorts later.
    // Unrelated kits compare as 0, and so do two kits that require each other.
    return Boolean.compare(dependsOn(other), other.dependsOn(this));
  }

  /**
   * The kit's run: it waits for the runs added as its dependencies, then does the kit's work.
   */
  final class Dependencies implements Runnable {
    private final List<Dependencies> dependencies = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    synchronized void addDependencies(Dependencies other) {
      dependencies.add(other);
    }

    @Override
    public void run() {
      try {
        // Waits on a snapshot of the list, so runs added after this point are not awaited.
        for (Dependencies dependency : new ArrayList<>(dependencies)) {
          dependency.done.await();
        }
        initializationCallback.onSuccess(doInBackground());
      } catch (Exception e) {
        initializationCallback.onFailure(e);
      } finally {
        // Counted down even on failure, so dependants are released and run whether or not this kit
        // succeeded.
        done.countDown();
      }
    }
  }
}
