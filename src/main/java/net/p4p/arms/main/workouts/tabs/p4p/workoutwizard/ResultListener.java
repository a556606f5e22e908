/*
 * Receives the workout Bundle the presenter builds for a tablet host.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.os.Bundle;

public interface ResultListener {

    void onResult(Bundle bundle);
}
