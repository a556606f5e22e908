/*
 * Contract for list entries, each reporting an integer view type code.
 */
package net.p4p.arms.main.workouts.tabs.common.items;

public interface ListItem {

    int getType();

}
