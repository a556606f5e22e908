/*
 * Routes debounced clicks on a workout holder's change-music view to that holder's
 * onChangeMusicClick, together with the clicked view.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ChangeMusicClickListener extends DebouncingOnClickListener {

    final WorkoutDetailsAdapter$BaseWorkoutHolder_ViewBinding binding;
    final WorkoutDetailsAdapter.BaseWorkoutHolder holder;

    ChangeMusicClickListener(WorkoutDetailsAdapter$BaseWorkoutHolder_ViewBinding workoutDetailsAdapter$BaseWorkoutHolder_ViewBinding, WorkoutDetailsAdapter.BaseWorkoutHolder baseWorkoutHolder) {
        binding = workoutDetailsAdapter$BaseWorkoutHolder_ViewBinding;
        holder = baseWorkoutHolder;
    }

    @Override
    public void doClick(View view) {
        // The holder is fixed at construction, so this instance only ever reports to that one
        // holder and the view is passed on unchanged.
        holder.onChangeMusicClick(view);
    }
}
