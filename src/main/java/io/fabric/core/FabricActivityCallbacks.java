/*
 * Keeps Fabric's current activity up to date by recording the activity on each created, started
 * and resumed event. All other events fall back to the base class's empty methods.
 */
package io.fabric.core;

import android.app.Activity;
import android.os.Bundle;

class FabricActivityCallbacks
    extends ActivityLifecycleManager.ActivityLifecycleCallbacks {

  final Fabric fabric;

  FabricActivityCallbacks(Fabric fabric) {
    this.fabric = fabric;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    fabric.setActivity(activity);
  }


  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstance) {
    fabric.setActivity(activity);
  }


  @Override
  public void onActivityResumed(Activity activity) {
    fabric.setActivity(activity);
  }
}
