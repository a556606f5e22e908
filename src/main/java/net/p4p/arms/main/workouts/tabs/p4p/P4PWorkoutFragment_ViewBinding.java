/*
 * Binds the fragment's list and scroll-to-top button to views found in the inflated layout, and
 * gives the button a listener that holds this binding and the fragment. unbind nulls those fields
 * again and detaches the listener. The constructor must run once for each view before unbind. A
 * second unbind throws, because the first one nulls target.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.p4p.seven.R;

public class P4PWorkoutFragment_ViewBinding implements Unbinder {
    private P4PWorkoutFragment target;

    private View scrollButtonView;

    @UiThread
    public P4PWorkoutFragment_ViewBinding(P4PWorkoutFragment target, View source) {
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.p4pListView, "field 'listView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.scrollBtn, "field 'scrollButton' and method 'scrollToTop'");
        target.scrollButton = view;
        // Kept apart from target.scrollButton so that unbind can still detach the listener after
        // it has nulled the fragment's field.
        scrollButtonView = view;
        view.setOnClickListener(new ScrollToTopListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        P4PWorkoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listView = null;
        target.scrollButton = null;
        scrollButtonView.setOnClickListener(null);
        scrollButtonView = null;
    }
}
