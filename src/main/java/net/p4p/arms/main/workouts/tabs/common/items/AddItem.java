/*
 * List entry with no data whose view type code is always 10.
 */
package net.p4p.arms.main.workouts.tabs.common.items;

public class AddItem implements ListItem {
    @Override
    public int getType() {
        return 10;
    }
}
