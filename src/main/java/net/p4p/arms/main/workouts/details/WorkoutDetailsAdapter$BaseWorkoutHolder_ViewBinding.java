/*
 * Binds a header row of the details list: the music title view goes to the holder's field, and the
 * change-music container gets a click listener holding this binding and the holder. The holder's
 * constructor creates this binding without keeping the instance. unbind nulls the field and the
 * listener, and a second call throws.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.p4p.seven.R;

public class WorkoutDetailsAdapter$BaseWorkoutHolder_ViewBinding implements Unbinder {
    private WorkoutDetailsAdapter.BaseWorkoutHolder target;

    private View clickView;

    @UiThread
    public WorkoutDetailsAdapter$BaseWorkoutHolder_ViewBinding(WorkoutDetailsAdapter.BaseWorkoutHolder target, View source) {
        this.target = target;
        target.musicTitle = Utils.findRequiredViewAsType(source, R.id.workoutDetailsMusicTitle, "field 'musicTitle'", TextView.class);
        // findRequiredView throws if the header layout lacks this container.
        View view = Utils.findRequiredView(source, R.id.changeMusicContainer, "method 'onChangeMusicClick'");
        clickView = view;
        view.setOnClickListener(new ChangeMusicClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutDetailsAdapter.BaseWorkoutHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.musicTitle = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
