/*
 * Passes the chosen music package for a workout back to its host as a LinkGroup.
 */
package net.p4p.arms.main.workouts.music;

import app.model.item.LinkGroup;

/**
 * Hears the music package chosen for a workout.
 */
public interface MusicSelectionListener {
    void onMusicChanged(LinkGroup linkGroup);
}
