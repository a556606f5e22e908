/*
 * Stand-in for the Crashlytics kit (a remote crash-report service, not served): a plain kit that
 * Fabric starts, which only logs that crash reporting has started.
 */
package com.crashlytics.android;

import io.fabric.core.Fabric;
import io.fabric.core.Kit;

public class Crashlytics extends Kit<Boolean> {

    @Override
    protected Boolean doInBackground() {
        // Sets no crash handler and sends no report, unlike the real kit.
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
