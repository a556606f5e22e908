package net.p4p.arms.main.workouts.tabs.common.items;

import app.status.Progress;

public class WorkoutItem implements ListItem {

    private Progress workout;

    private boolean expanded;

    private boolean isNew;

    public WorkoutItem(Progress workout) {
        this.workout = workout;
    }

    public WorkoutItem(Progress workout, boolean expanded) {
        this.workout = workout;
        this.expanded = expanded;
    }

    public Progress getWorkout() {
        return workout;
    }

    /**
     * Equality covers only the workout; isNew and the expanded flag are ignored, so the presenter's
     * contains checks find a workout already listed in either state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkoutItem)) return false;

        WorkoutItem item = (WorkoutItem) o;

        return workout != null ? workout.equals(item.workout) : item.workout == null;

    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public int hashCode() {
        // Hashes the field equals compares, keeping both consistent.
        return workout != null ? workout.hashCode() : 0;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
