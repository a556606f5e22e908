/*
 * When initialize runs, this passes the view every Workout in the default Realm, with no filter
 * and no ordering.
 */
package net.p4p.arms.main.plan;

import app.model.schedule.Workout;
import io.realm.Realm;
import net.p4p.arms.core.BasePresenter;

/**
 * Reads the catalog's plans from the store, again after each catalog update.
 */
class PlansPresenter extends BasePresenter<PlansView> {

    PlansPresenter(PlansView view) {
        super(view);
    }

    @Override
    public void initialize() {
        view.showPlans(Realm.getDefaultInstance().where(Workout.class).findAll());
    }
}
