/*
 * Stand-in for the crash-reporting kit (a remote crash-report service, not rebuilt here; the
 * shortened name is the one the code gives): a plain kit that Fabric starts, which only logs
 * that crash reporting has started.
 */
package com.crashlytics.android.a;

import io.fabric.core.Fabric;
import io.fabric.core.Kit;

public class b_2 extends Kit<Boolean> {

    @Override
    protected Boolean doInBackground() {
        Fabric.getLogger().i("CrashReporting", "Crash reporting started");
        return true;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }
}
