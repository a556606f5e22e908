/*
 * Passes debounced clicks on an exercise row to that row's view holder through onItemClick,
 * together with the clicked view.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ExerciseItemClickListener extends DebouncingOnClickListener {

    final WorkoutDetailsAdapter$ExerciseViewHolder_ViewBinding binding;
    final WorkoutDetailsAdapter.ExerciseViewHolder holder;

    ExerciseItemClickListener(WorkoutDetailsAdapter$ExerciseViewHolder_ViewBinding workoutDetailsAdapter$ExerciseViewHolder_ViewBinding, WorkoutDetailsAdapter.ExerciseViewHolder exerciseViewHolder) {
        binding = workoutDetailsAdapter$ExerciseViewHolder_ViewBinding;
        holder = exerciseViewHolder;
    }

    @Override
    public void doClick(View view) {
        // The holder is fixed at construction, so each bound holder needs its own listener; the
        // view is forwarded unchanged.
        holder.onItemClick(view);
    }
}
