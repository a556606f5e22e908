/*
 * Hook a child screen calls on back press to reach its host.
 */
package net.p4p.arms.main.plan.dialog;

public interface BackPressCallback {
    void onBackPressed();
}
