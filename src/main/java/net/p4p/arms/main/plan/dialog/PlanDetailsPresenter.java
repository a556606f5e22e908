package net.p4p.arms.main.plan.dialog;

import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.main.plan.details.empty.PlanEmptyFragment;
import net.p4p.arms.main.plan.details.persist.PlanPersistFragment;

import reactive.base.disposable.DisposableContainer;

public class PlanDetailsPresenter<V extends PlanDetailsView> extends DisposablePresenter<V> {
    boolean hasActivePlan;

    PlanEmptyFragment emptyFragment;
    PlanPersistFragment persistFragment;

    protected PlanDetailsPresenter(V view) {
        super(view);
    }

    @Override
    protected void initDisposables(DisposableContainer disposables) {
        long planId = ((PlanDetailsView) view).getFragment().getArguments().getLong("plan_id");
        boolean metaData = ((PlanDetailsView) view).getFragment().getArguments().getBoolean("plan_meta_data", true);

        PlanLoadListener listener = new PlanLoadListener(this, planId, metaData);
        disposables.add(listener);

        context.getRepository().getPlans().subscribe(listener);
    }

    void refreshPersist() {
        if (hasActivePlan)
            persistFragment.refresh();
    }
}
