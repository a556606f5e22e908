/*
 * Wraps one Program record as a list entry whose view type code is always 7, exposing the record
 * through its getter.
 */
package net.p4p.arms.main.workouts.tabs.common.items;

import app.status.Program;

public class AppItem implements ListItem {

    private Program appEntry;

    public AppItem(Program appEntry) {
        this.appEntry = appEntry;
    }

    public Program getAppEntry() {
        return appEntry;
    }

    @Override
    public int getType() {
        return 7;
    }
}
