/*
 * Adapts the platform's Application.ActivityLifecycleCallbacks interface to
 * ActivityLifecycleManager's abstract callback class. Each of the seven events is forwarded
 * unchanged to the wrapped instance. CallbackRegistrar creates one delegate per registered
 * callback and hands that delegate to the Application.
 */
package io.fabric.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleDelegate implements Application.ActivityLifecycleCallbacks {

  final ActivityLifecycleManager.CallbackRegistrar registrar;
  /**
   * Every forwarded event lands here. The abstract class gives empty defaults for all events
   * except onActivityStarted, so a subclass overrides only the events it needs.
   */
  final ActivityLifecycleManager.ActivityLifecycleCallbacks lifecycleCallbacks;

  ActivityLifecycleDelegate(ActivityLifecycleManager.CallbackRegistrar registrar, ActivityLifecycleManager.ActivityLifecycleCallbacks lifecycleCallbacks) {
    this.registrar = registrar;
    this.lifecycleCallbacks = lifecycleCallbacks;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    lifecycleCallbacks.onActivityCreated(activity, savedInstanceState);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    lifecycleCallbacks.onActivityDestroyed(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    lifecycleCallbacks.onActivityPaused(activity);
  }

  @Override
  public void onActivityResumed(Activity activity) {
    lifecycleCallbacks.onActivityResumed(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    lifecycleCallbacks.onActivitySaveInstanceState(activity, outState);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    lifecycleCallbacks.onActivityStarted(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    lifecycleCallbacks.onActivityStopped(activity);
  }
}
