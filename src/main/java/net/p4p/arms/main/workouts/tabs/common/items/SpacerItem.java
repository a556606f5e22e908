/*
 * List entry with no data whose view type code is always 9.
 */
package net.p4p.arms.main.workouts.tabs.common.items;

public class SpacerItem implements ListItem {

    @Override
    public int getType() {
        return 9;
    }
}
