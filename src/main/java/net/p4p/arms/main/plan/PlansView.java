/*
 * Keeps PlansPresenter apart from the fragment class: the presenter only calls showPlans with the
 * Workout list.
 */
package net.p4p.arms.main.plan;

import java.util.List;

import app.model.schedule.Workout;
import net.p4p.arms.core.ViewContext;

/**
 * Implemented by PlansFragment, which lists the plans that PlansPresenter reads.
 */
interface PlansView extends ViewContext {
    void showPlans(List<Workout> plans);
}
