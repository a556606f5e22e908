/*
 * Single callback; the completed dialog calls it after dismissing itself on repeat.
 */
package net.p4p.arms.main.workouts.details.completed;

/**
 * Hears the completed dialog's offer to play the workout again.
 */
public interface WorkoutCompletedListener {

    void onRepeatClick();
}
