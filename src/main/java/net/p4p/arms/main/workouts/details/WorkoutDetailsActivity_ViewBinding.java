/*
 * Wires the activity's views and clicks by hand. The constructor looks up each required view in
 * the given root, stores the ones with activity fields on the activity, and gives four containers
 * click listeners that hold this binding and the activity. unbind reverses all of it, nulling the
 * activity's fields and detaching the listeners, and may run only once. The activity creates it in
 * onCreate and calls unbind from onDestroy.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.p4p.arms.engine.ads.AdMobBanner;
import net.p4p.seven.R;

public class WorkoutDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; its being null also marks that the bindings were already cleared.
     */
    private WorkoutDetailsActivity target;

    private View workoutNowView;

    private View customizeView;

    private View addToCalendarView;

    private View regenerateView;

    @UiThread
    public WorkoutDetailsActivity_ViewBinding(WorkoutDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // string names the field in that message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.workoutDetailsRecycler, "field 'recyclerView'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.workoutDetailsTitle, "field 'titleView'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdMobBanner.class);
        View view = Utils.findRequiredView(source, R.id.workoutNowContainer, "method 'workoutNowClick'");
        workoutNowView = view;
        view.setOnClickListener(new WorkoutNowClickListener(this, target));
        // customizeContainer and regenerateContainer are both activity fields and click targets,
        // so each is stored twice.
        view = Utils.findRequiredView(source, R.id.customizeContainer, "field 'customizeContainer' and method 'onCustomizeClick'");
        target.customizeContainer = view;
        customizeView = view;
        view.setOnClickListener(new CustomizeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.customizeAddToCalendar, "method 'onAddToCalendarClick'");
        addToCalendarView = view;
        view.setOnClickListener(new AddToCalendarClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.regenerateContainer, "field 'regenerateContainer' and method 'onRegenerateClick'");
        target.regenerateContainer = view;
        regenerateView = view;
        view.setOnClickListener(new RegenerateClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkoutDetailsActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.titleView = null;
        target.adView = null;
        target.customizeContainer = null;
        target.regenerateContainer = null;
        // Detaching the listeners stops the views from holding the activity through them.
        workoutNowView.setOnClickListener(null);
        workoutNowView = null;
        customizeView.setOnClickListener(null);
        customizeView = null;
        addToCalendarView.setOnClickListener(null);
        addToCalendarView = null;
        regenerateView.setOnClickListener(null);
        regenerateView = null;
    }
}
