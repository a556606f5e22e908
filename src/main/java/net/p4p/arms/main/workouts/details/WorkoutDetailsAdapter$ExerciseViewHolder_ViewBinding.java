/*
 * Binds an exercise row: the title view goes to the holder's field, and the row's item view gets a
 * click listener holding this binding and the holder. unbind nulls the title and the listener, and
 * a second call throws.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.p4p.seven.R;

public class WorkoutDetailsAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
    private WorkoutDetailsAdapter.ExerciseViewHolder target;

    private View clickView;

    @UiThread
    public WorkoutDetailsAdapter$ExerciseViewHolder_ViewBinding(WorkoutDetailsAdapter.ExerciseViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.workoutDetailsExerciseTitle, "field 'title'", TextView.class);
        // The whole item is the click target, so a tap anywhere on the row reaches the listener.
        View view = Utils.findRequiredView(source, R.id.workoutDetailsExerciseItem, "method 'onItemClick'");
        clickView = view;
        view.setOnClickListener(new ExerciseItemClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutDetailsAdapter.ExerciseViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
