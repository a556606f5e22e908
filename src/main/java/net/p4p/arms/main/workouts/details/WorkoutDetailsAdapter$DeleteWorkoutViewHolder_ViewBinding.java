/*
 * Wires a delete row: the delete container's clicks go to a listener holding this binding and the
 * holder. No holder field is set, so unbind only detaches the listener, and it throws if called
 * twice.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.p4p.seven.R;

public class WorkoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding implements Unbinder {
    private WorkoutDetailsAdapter.DeleteWorkoutViewHolder target;

    private View clickView;

    @UiThread
    public WorkoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding(WorkoutDetailsAdapter.DeleteWorkoutViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the row's layout lacks this container.
        View view = Utils.findRequiredView(source, R.id.deleteWorkoutContainer, "method 'deleteWorkout'");
        clickView = view;
        view.setOnClickListener(new DeleteWorkoutClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutDetailsAdapter.DeleteWorkoutViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the listener needs clearing, since no holder field was set.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
