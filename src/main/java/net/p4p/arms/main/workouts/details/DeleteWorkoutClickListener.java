/*
 * Connects a debounced click in the delete-workout row of the details list to that row holder's
 * deleteWorkout call.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DeleteWorkoutClickListener extends DebouncingOnClickListener {

    final WorkoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding binding;
    final WorkoutDetailsAdapter.DeleteWorkoutViewHolder holder;

    DeleteWorkoutClickListener(WorkoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding workoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding, WorkoutDetailsAdapter.DeleteWorkoutViewHolder deleteWorkoutViewHolder) {
        binding = workoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding;
        holder = deleteWorkoutViewHolder;
    }

    @Override
    public void doClick(View view) {
        // Debouncing keeps a second tap in the same burst from calling deleteWorkout twice. The
        // view argument is not passed on, so the holder alone decides what is deleted.
        holder.deleteWorkout();
    }
}
