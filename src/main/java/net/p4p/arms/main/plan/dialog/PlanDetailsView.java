/*
 * View contract for the plan details presenter: exposes the hosting fragment.
 */
package net.p4p.arms.main.plan.dialog;

import androidx.fragment.app.Fragment;

import net.p4p.arms.core.ViewContext;

public interface PlanDetailsView extends ViewContext {
    Fragment getFragment();
}
