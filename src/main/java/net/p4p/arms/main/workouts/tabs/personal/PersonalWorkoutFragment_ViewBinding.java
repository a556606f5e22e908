/*
 * Binds the list, the empty container and the scroll button into the fragment's fields. It
 * attaches click listeners to the scroll button and to the create-workout image, and only this
 * binding keeps a reference to the image. unbind nulls the fields and detaches both listeners; a
 * second unbind throws IllegalStateException.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.p4p.seven.R;

public class PersonalWorkoutFragment_ViewBinding implements Unbinder {
    private PersonalWorkoutFragment target;

    private View scrollButtonView;

    /**
     * Held only so that unbind can detach its listener; the fragment has no field for this view.
     */
    private View createWorkoutView;

    @UiThread
    public PersonalWorkoutFragment_ViewBinding(PersonalWorkoutFragment target, View source) {
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.personalWorkoutRecyclerView, "field 'listView'", RecyclerView.class);
        target.emptyContainer = Utils.findRequiredView(source, R.id.personalWorkoutEmptyContainer, "field 'emptyContainer'");
        View view = Utils.findRequiredView(source, R.id.scrollBtn, "field 'scrollButton' and method 'scrollToTop'");
        target.scrollButton = view;
        scrollButtonView = view;
        view.setOnClickListener(new ScrollToTopClickListener(this, target));
        // Reuses the local variable; the scroll button is already stored in scrollButtonView.
        view = Utils.findRequiredView(source, R.id.createWorkoutImage, "method 'createNewWorkout'");
        createWorkoutView = view;
        view.setOnClickListener(new CreateWorkoutClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalWorkoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated call hits the check above.
        this.target = null;
        target.listView = null;
        target.emptyContainer = null;
        target.scrollButton = null;
        scrollButtonView.setOnClickListener(null);
        scrollButtonView = null;
        createWorkoutView.setOnClickListener(null);
        createWorkoutView = null;
    }
}
