/*
 * Routes a header tap to the adapter rather than to the holder. onHeaderClick receives both the
 * header holder and the view, so the adapter, which also answers isSectionExpanded, handles the
 * tap.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import net.p4p.arms.main.workouts.tabs.common.BaseWorkoutAdapter;

public final class PersonalHeaderClickListener implements View.OnClickListener {
    private final PersonalWorkoutAdapter adapter;
    private final BaseWorkoutAdapter.BaseHeaderViewHolder headerHolder;

    public PersonalHeaderClickListener(final PersonalWorkoutAdapter adapter, final BaseWorkoutAdapter.BaseHeaderViewHolder headerHolder) {
        this.adapter = adapter;
        this.headerHolder = headerHolder;
    }

    @Override
    public final void onClick(final View view) {
        adapter.onHeaderClick(headerHolder, view);
    }
}
