/*
 * Receives the user's plan schedules from the plan store and decides which child screen the dialog
 * shows. On success it scans for an active schedule whose plan id matches and shows the
 * active-plan screen for it; otherwise it shows the empty screen. On error it also shows the empty
 * screen. Each screen gets a back-press callback that routes back here to dismiss the dialog. The
 * chosen fragment and the active flag are written into the presenter for refreshPersist.
 */
package net.p4p.arms.main.plan.dialog;

import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.Map;

import firebase.data.query.listener.MapQueryListener;
import net.p4p.arms.core.BaseDialogFragment;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;
import net.p4p.arms.main.plan.details.empty.PlanEmptyFragment;
import net.p4p.arms.main.plan.details.persist.PlanPersistFragment;

class PlanLoadListener extends MapQueryListener<PlanSchedule> {
    final PlanDetailsPresenter presenter;

    final long planId;

    final boolean metaData;

    PlanLoadListener(PlanDetailsPresenter presenter, long planId, boolean metaData) {
        this.presenter = presenter;
        this.planId = planId;
        this.metaData = metaData;
    }

    @Override
    public void onError(Throwable error) {
        PlanEmptyFragment emptyFragment = PlanEmptyFragment.newInstance(this.planId, this.metaData, new ErrorDismissCallback(this));
        this.presenter.emptyFragment = emptyFragment;
        // commitAllowingStateLoss lets the swap go through even if the result arrives after the
        // dialog's state was saved, though that swap may then be lost on restore.
        FragmentTransaction fmTransaction = ((PlanDetailsView) this.presenter.view).getFragment().getChildFragmentManager().beginTransaction();
        fmTransaction.replace(((PlanDetailsView) this.presenter.view).getFragment().getView().getId(), this.presenter.emptyFragment);
        fmTransaction.commitAllowingStateLoss();
        // Clearing the flag keeps refreshPersist from refreshing an active-plan screen that is no
        // longer shown.
        this.presenter.hasActivePlan = false;
    }

    @Override
    public void onItem(String key, PlanSchedule planSchedule) {
    }

    @Override
    public void onSuccess(Map<String, PlanSchedule> schedules) {
        // Example: for planId 12 and schedules {a: active, plan 12} the loop stops at a and shows
        // the active-plan screen. If the only match is inactive, or the map is empty, the loop
        // runs out and the empty screen is shown.
        boolean hasActive = false;
        Iterator it = schedules.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                PlanEmptyFragment emptyFragment = PlanEmptyFragment.newInstance(this.planId, this.metaData, new EmptyDismissCallback(this));
                this.presenter.emptyFragment = emptyFragment;
                FragmentTransaction fmTransaction = ((PlanDetailsView) this.presenter.view).getFragment().getChildFragmentManager().beginTransaction();
                fmTransaction.replace(((PlanDetailsView) this.presenter.view).getFragment().getView().getId(), this.presenter.emptyFragment);
                fmTransaction.commitAllowingStateLoss();
                break;
            }
            Map.Entry schedule = (Map.Entry) it.next();
            // planId is cast to int before comparing with getP4pPlanID, keeping only its low 32
            // bits; the first matching entry wins and later ones are not checked.
            if (((PlanSchedule) schedule.getValue()).isActive() && ((PlanSchedule) schedule.getValue()).getP4pPlanID() == (int) this.planId) {
                // The schedule's map key is passed on so the active-plan screen knows which stored
                // schedule it shows.
                PlanPersistFragment persistFragment = PlanPersistFragment.newInstance(this.planId, this.metaData, (String) schedule.getKey(), new PersistDismissCallback(this));
                this.presenter.persistFragment = persistFragment;
                FragmentTransaction fmTransaction = ((PlanDetailsView) this.presenter.view).getFragment().getChildFragmentManager().beginTransaction();
                fmTransaction.replace(((PlanDetailsView) this.presenter.view).getFragment().getView().getId(), this.presenter.persistFragment);
                fmTransaction.commitAllowingStateLoss();
                hasActive = true;
                break;
            }
        }
        // Written after the loop on both paths, so the flag always reflects the latest load.
        this.presenter.hasActivePlan = hasActive;
    }

    /**
     * All three dismiss methods do the same thing: they cast the view's fragment to
     * BaseDialogFragment and dismiss it, so that fragment must be a dialog fragment.
     */
    public void dismissOnError() {
        ((BaseDialogFragment) ((PlanDetailsView) this.presenter.view).getFragment()).dismiss();
    }

    public void dismissOnPersist() {
        ((BaseDialogFragment) ((PlanDetailsView) this.presenter.view).getFragment()).dismiss();
    }

    public void dismissOnEmpty() {
        ((BaseDialogFragment) ((PlanDetailsView) this.presenter.view).getFragment()).dismiss();
    }
}
