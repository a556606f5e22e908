/*
 * Registers activity lifecycle callbacks on the Application and can later remove every one it
 * added. Callers pass the abstract ActivityLifecycleCallbacks class defined here.
 * CallbackRegistrar wraps each instance in an ActivityLifecycleDelegate, registers the delegate
 * with the Application and keeps it in a set. unregisterCallbacks walks that set to remove them
 * all. Below API 14 there is no registrar, so both operations do nothing.
 */
package io.fabric.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleManager {

  private final Application application;
  private CallbackRegistrar registrar;

  /**
   * Subclasses must implement onActivityStarted; the other six events default to no-ops.
   */
  public abstract static class ActivityLifecycleCallbacks {
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityDestroyed(Activity activity) {

    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public abstract void onActivityStarted(Activity activity);

    public void onActivityStopped(Activity activity) {

    }
  }

  public ActivityLifecycleManager(Context context) {
    this.application = (Application) context.getApplicationContext();
    // Application lifecycle callbacks exist only from API 14. Earlier devices leave registrar
    // null, and both registerCallbacks and unregisterCallbacks check for that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      registrar = new CallbackRegistrar(this.application);
    }
  }

  public boolean registerCallbacks(ActivityLifecycleCallbacks callbacks) {
    // Returns false when there is no registrar, or when the registrar has no Application.
    return registrar != null && registrar.register(callbacks);
  }

  public void unregisterCallbacks() {
    if (registrar != null) {
      registrar.unregisterAll();
    }
  }

  static class CallbackRegistrar {

    /**
     * Holds the delegates that were actually registered, because the Application needs those same
     * instances to unregister them.
     */
    private final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();
    private final Application application;

    CallbackRegistrar(Application application) {
      this.application = application;
    }

    @TargetApi(14)
    private void unregisterAll() {
      for (Application.ActivityLifecycleCallbacks callbacks : callbacks) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
      }
    }

    @TargetApi(14)
    private boolean register(ActivityLifecycleCallbacks callbacks) {
      if (application != null) {
        Application.ActivityLifecycleCallbacks delegate = new ActivityLifecycleDelegate(this, callbacks);
        application.registerActivityLifecycleCallbacks(delegate);
        this.callbacks.add(delegate);
        return true;
      }
      return false;
    }
  }
}
