/*
 * Shows the exercise list that ExercisePresenter gives through showExercises. Each call attaches a
 * new ExerciseListAdapter and then asks AdPlacementObserver for a native ad for it, which the
 * adapter inserts once it loads, gated by the exercise list ad flag and the user's purchases.
 */
package net.p4p.arms.main.exercises;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.workout.Workout;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.main.exercises.details.AdPlacementObserver;
import net.p4p.seven.R;

/**
 * The exercises section: the catalog's exercises of this app by name, in eid order, with a native
 * ad in the list as its flag says.
 */
public class ExerciseFragment extends BaseMvpFragment<ExercisePresenter> implements ExerciseView {

    private RecyclerView list;

    @Override
    protected ExercisePresenter createPresenter() {
        return new ExercisePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is both the list and the fragment's
        // view.
        list = (RecyclerView) inflater.inflate(R.layout.fragment_exercises, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    @Override
    public void showExercises(List<Workout> exercises) {
        ExerciseListAdapter adapter = new ExerciseListAdapter(exercises);
        list.setAdapter(adapter);
        // The ad request is tied to this adapter, so an ad that loads after a later showExercises
        // goes to the old adapter.
        AdPlacementObserver.loadListAd(baseActivity, AdManager.INSTANCE.isExercisesListStreamAdsEnabled(), adapter);
    }
}
