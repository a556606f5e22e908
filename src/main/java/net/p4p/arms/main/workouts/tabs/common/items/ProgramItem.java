/*
 * List entry holding a Workout and an expanded flag that starts false unless set by the
 * constructor, and can be changed later. Its view type code is not fixed but comes from the
 * workout.
 */
package net.p4p.arms.main.workouts.tabs.common.items;

import workout.Workout;

public class ProgramItem implements ListItem {

    private Workout program;
    private boolean expanded;

    public ProgramItem(Workout program) {
        this.program = program;
    }

    public ProgramItem(Workout program, boolean expanded) {
        this.program = program;
        this.expanded = expanded;
    }

    @Override
    public int getType() {
        // The code is an enum ordinal, so reordering that enum's constants changes which view type
        // each workout maps to.
        return program.getScheduleOrDefault().ordinal();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Workout getProgram() {
        return program;
    }
}
