/*
 * Consumer that passes every emitted list, unchanged, to showWorkoutsForLastWid on the
 * WorkoutsLoadSubscriber given at construction. Any exception thrown there propagates out of
 * accept.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Raw List, so element types are not checked here, only by showWorkoutsForLastWid on the owner.
 */
public final class LoadedListConsumer implements Consumer<List> {
    private final WorkoutsLoadSubscriber owner;

    public LoadedListConsumer(final WorkoutsLoadSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final List list) throws Exception {
        this.owner.showWorkoutsForLastWid(list);
    }
}
