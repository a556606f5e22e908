/*
 * Keeps a single reference to the activity registered last; each register replaces it and
 * unregister clears it.
 */
package net.p4p.arms.core;

import android.app.Activity;

/**
 * Knows the activity that is registered as the one in front.
 */
public class ActivityTracker {

    private Activity current;

    public void register(Activity activity) {
        current = activity;
    }

    public void unregister() {
        current = null;
    }

    /**
     * Null before the first register and after unregister.
     */
    public Activity getCurrent() {
        return current;
    }
}
