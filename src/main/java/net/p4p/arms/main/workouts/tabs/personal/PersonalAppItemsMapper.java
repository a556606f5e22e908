/*
 * Function step that holds a presenter and a list captured at construction. For each emitted list
 * it calls appendItems with the captured list and the new one, and emits the result as ListItems.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import java.util.List;

import io.reactivex.functions.Function;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

/**
 * Combines the list fixed at construction with each emitted list. Order matters: the captured list
 * goes first and the emitted list second.
 */
public final class PersonalAppItemsMapper implements Function<List, List<ListItem>> {
    private final WorkoutsPresenter owner;
    private final List list;

    public PersonalAppItemsMapper(final WorkoutsPresenter owner, final List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final List<ListItem> apply(final List list) throws Exception {
        return owner.appendItems(this.list, list);
    }
}
