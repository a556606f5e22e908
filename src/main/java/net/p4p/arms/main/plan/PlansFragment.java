package net.p4p.arms.main.plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.model.schedule.Workout;
import io.realm.Realm;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.main.plan.dialog.PlanDetailsDialog;
import net.p4p.seven.R;

/**
 * The plan section: the catalog's plans; a plan opens its details.
 */
public class PlansFragment extends BaseMvpFragment<BasePresenter<?>> {

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_plans, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new PlanListAdapter(this, Realm.getDefaultInstance().where(Workout.class).findAll()));
        return list;
    }

    void onPlanClicked(Workout plan) {
        PlanDetailsDialog.newInstance(plan.getId(), true).show(baseActivity.getSupportFragmentManager(), TAG);
    }

    /**
     * Leads to the settings section.
     */
    public void onSettingsClick() {
        ((BottomNavigationView) getActivity().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_settings);
    }
}
