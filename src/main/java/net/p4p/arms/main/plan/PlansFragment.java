/*
 * Lists plans in a vertical RecyclerView. PlansPresenter reads the plans and calls showPlans, and
 * tapping a row calls onPlanClicked, which opens PlanDetailsDialog for that plan's id.
 * onSettingsClick changes section by selecting the settings item on the activity's bottom
 * navigation.
 */
package net.p4p.arms.main.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import app.model.schedule.Workout;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.main.plan.dialog.PlanDetailsDialog;
import net.p4p.seven.R;

/**
 * The plan section: the catalog's plans; a plan opens its details.
 */
public class PlansFragment extends BaseMvpFragment<PlansPresenter> implements PlansView {

    private RecyclerView list;

    @Override
    protected PlansPresenter createPresenter() {
        return new PlansPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_plans, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    @Override
    public void showPlans(List<Workout> plans) {
        // Uses the list field, so it relies on onCreateView having run first.
        list.setAdapter(new PlanListAdapter(this, plans));
    }

    void onPlanClicked(Workout plan) {
        // The dialog gets the plan id and a true flag, and is shown through the host activity's
        // fragment manager under TAG.
        PlanDetailsDialog.newInstance(plan.getId(), true).show(baseActivity.getSupportFragmentManager(), TAG);
    }

    /**
     * Leads to the settings section.
     */
    public void onSettingsClick() {
        ((BottomNavigationView) getActivity().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_settings);
    }
}
