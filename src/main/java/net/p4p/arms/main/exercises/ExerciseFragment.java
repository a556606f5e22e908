package net.p4p.arms.main.exercises;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.workout.Workout;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.main.exercises.details.AdPlacementObserver;
import net.p4p.arms.util.WorkoutListUtils;
import net.p4p.seven.R;

/**
 * The exercises section: the catalog's exercises of this app by name, in eid order, with a native
 * ad in the list as its flag says.
 */
public class ExerciseFragment extends BaseMvpFragment<BasePresenter<?>> {

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_exercises, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        ExerciseListAdapter adapter = new ExerciseListAdapter(WorkoutListUtils.sortWorkoutsByEid(
                WorkoutListUtils.filterOwnedWorkouts(baseActivity.getRealm().where(Workout.class).findAll())));
        list.setAdapter(adapter);
        baseActivity.getServiceManager().observeInventory().subscribe(new AdPlacementObserver(baseActivity,
                AdManager.INSTANCE.isExercisesListStreamAdsEnabled(),
                () -> new AdLoader.Builder(list.getContext(), list.getContext().getString(R.string.admob_native))
                        .forContentAd(adapter).build().loadAd(new AdRequest.Builder().build())));
        return list;
    }
}
