/*
 * Renders the personal tab's section header, reading its context and section state from the owning
 * adapter. bindHeader sets fixed bold 18sp black text with the other-apps title, then branches on
 * build flavor. The BURN flavor shows the divider and an animated expand arrow; every other flavor
 * hides the category icon, the divider and the arrow.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.p4p.arms.core.Flavor;
import net.p4p.arms.main.workouts.tabs.common.BaseWorkoutAdapter;
import net.p4p.seven.R;

class PersonalHeaderViewHolder extends BaseWorkoutAdapter.BaseHeaderViewHolder {
    final PersonalWorkoutAdapter adapter;

    PersonalHeaderViewHolder(final PersonalWorkoutAdapter adapter, final View itemView) {
        // adapter.super(itemView) is the qualified superclass constructor call that an inner class
        // of BaseWorkoutAdapter requires. The adapter is also kept in a field for context and
        // section lookups.
        adapter.super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bindHeader() {
        headerText.setTypeface(ResourcesCompat.getFont(adapter.context, R.font.roboto_bold));
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        headerText.setTextColor(ContextCompat.getColor(adapter.context, R.color.black));
        headerText.setText(adapter.context.getText(R.string.workout_other_apps));

        if (Flavor.BURN.isCurrentFlavor()) {
            divider.setVisibility(View.VISIBLE);
            expandState.setVisibility(View.VISIBLE);
            final int section = adapter.getSectionIndex(getAdapterPosition());
            // Rotate the expand arrow according to the section's state
            expandState.startAnimation(AnimationUtils.loadAnimation(adapter.context, (!adapter.isSectionExpanded(section)) ? R.anim.rotation180 : R.anim.rotation180back));
        }
        else {
            itemView.findViewById(R.id.headerCategoryIcon).setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            expandState.setVisibility(View.GONE);
        }
    }
}
