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
     * Equality covers only the workout and the expanded flag. isNew is ignored. So an expanded and
     * a collapsed item for the same workout differ in the presenter's contains checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkoutItem)) return false;

        WorkoutItem item = (WorkoutItem) o;

        if (expanded != item.expanded) return false;
        return workout != null ? workout.equals(item.workout) : item.workout == null;

    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping both consistent.
        int result = workout != null ? workout.hashCode() : 0;
        result = 31 * result + (expanded ? 1 : 0);
        return result;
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
