/*
 * Music selection callback that forwards the chosen link group to a workout holder, together with
 * the position fixed when the listener was built.
 */
package net.p4p.arms.main.workouts.details;

import app.model.item.LinkGroup;
import net.p4p.arms.main.workouts.music.MusicSelectionListener;

public final class ExerciseMusicListener implements MusicSelectionListener {

    private final WorkoutDetailsAdapter.BaseWorkoutHolder holder;
    /**
     * Captured once: if the list shifts before the callback fires, the holder still receives this
     * original position.
     */
    private final int position;

    public ExerciseMusicListener(WorkoutDetailsAdapter.BaseWorkoutHolder baseWorkoutHolder, int position) {
        holder = baseWorkoutHolder;
        this.position = position;
    }

    @Override
    public final void onMusicChanged(LinkGroup linkGroup) {
        holder.onMusicSelected(position, linkGroup);
    }
}
