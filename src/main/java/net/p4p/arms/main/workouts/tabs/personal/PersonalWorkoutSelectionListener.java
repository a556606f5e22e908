/*
 * Relays a music choice back to a workout row. When a LinkGroup is chosen, onEntryChosen calls the
 * holder's onLinkGroupChosen with it and the ProgramItem captured when the listener was created,
 * linking the choice to that item.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import net.p4p.arms.main.workouts.music.MusicSelectionListener;
import net.p4p.arms.main.workouts.tabs.common.items.ProgramItem;
import app.model.item.LinkGroup;

public final class PersonalWorkoutSelectionListener implements MusicSelectionListener {
    private final PersonalWorkoutAdapter.BaseWorkoutHolder holder;
    private final ProgramItem item;

    public PersonalWorkoutSelectionListener(final PersonalWorkoutAdapter.BaseWorkoutHolder holder, final ProgramItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onEntryChosen(final LinkGroup linkGroup) {
        holder.onLinkGroupChosen(item, linkGroup);
    }
}
