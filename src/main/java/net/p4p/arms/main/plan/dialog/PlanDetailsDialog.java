/*
 * Full-screen dialog that hosts either an active-plan screen or an empty-plan screen for one plan.
 * newInstance stores the plan id and meta-data flag in the arguments. The presenter reads them
 * when it starts listening to the plan store. The listener then swaps a child fragment into this
 * dialog's root view. Each resume asks the presenter to refresh the active-plan screen.
 */
package net.p4p.arms.main.plan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.p4p.arms.core.BaseDialogFragment;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.seven.R;

public class PlanDetailsDialog extends BaseDialogFragment<PlanDetailsPresenter<?>> implements PlanDetailsView {

    public PlanDetailsDialog() {
        // The constructor also triggers the periodic interstitial, so creating the dialog is what
        // may show an ad.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
        AdManager.INSTANCE.showPeriodicInterstitial();
    }

    public static PlanDetailsDialog newInstance(long planId, boolean metaData) {
        Bundle arguments = new Bundle();
        // These keys must match the ones PlanDetailsPresenter.initDisposables reads; there a
        // missing meta-data flag defaults to true.
        arguments.putLong("plan_id", planId);
        arguments.putBoolean("plan_meta_data", metaData);
        PlanDetailsDialog dialog = new PlanDetailsDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected PlanDetailsPresenter<?> createPresenter() {
        // The presenter gets this dialog as its view and reaches the arguments and the child
        // fragment manager through getFragment.
        return new PlanDetailsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view's id is the container that PlanLoadListener replaces with the chosen child
        // screen, so the layout root must carry an id.
        return inflater.inflate(R.layout.dialog_plan_details, container, false);
    }

    /**
     * Coming back to the dialog, from the player or another screen, reloads the progress.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPlan();
    }

    /**
     * Does nothing until a load has found an active plan for this id; see
     * PlanDetailsPresenter.refreshPersist.
     */
    public void refreshPlan() {
        presenter.refreshPersist();
    }

    @Override
    public Fragment getFragment() {
        getDialogFragment();
        return PlanDetailsDialog.this;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        Log.e(TAG, "onCancel: ");
    }

    public BaseDialogFragment getDialogFragment() {
        return this;
    }
}
