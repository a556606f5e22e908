/*
 * Presenter for the plan details dialog. On setup it subscribes a PlanLoadListener to the plan
 * store and keeps that listener among its disposables. The listener writes back which child screen
 * is shown and whether the plan is active, and refreshPersist reads that state.
 */
package net.p4p.arms.main.plan.dialog;

import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.main.plan.details.empty.PlanEmptyFragment;
import net.p4p.arms.main.plan.details.persist.PlanPersistFragment;

import io.reactivex.disposables.CompositeDisposable;
import net.p4p.arms.auth.repository.Stores;

public class PlanDetailsPresenter<V extends PlanDetailsView> extends DisposablePresenter<V> {
    /**
     * Set by PlanLoadListener after each load; refreshPersist only touches persistFragment while
     * this is true.
     */
    boolean hasActivePlan;

    PlanEmptyFragment emptyFragment;
    PlanPersistFragment persistFragment;

    protected PlanDetailsPresenter(V view) {
        super(view);
    }

    @Override
    protected void initDisposables(CompositeDisposable disposables) {
        // Arguments come from PlanDetailsDialog.newInstance; a dialog built without them has null
        // arguments and fails here.
        long planId = view.getFragment().getArguments().getLong("plan_id");
        boolean metaData = view.getFragment().getArguments().getBoolean("plan_meta_data", true);

        PlanLoadListener listener = new PlanLoadListener(this, planId, metaData);
        // Adding the listener to the composite ties its lifetime to the presenter's disposables.
        disposables.add(listener);

        Stores.planStore().subscribe(listener);
    }

    void refreshPersist() {
        if (hasActivePlan)
            persistFragment.refresh();
    }
}
