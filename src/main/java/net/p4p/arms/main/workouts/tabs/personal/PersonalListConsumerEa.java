package net.p4p.arms.main.workouts.tabs.personal;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Same shape as PersonalListConsumerDa, but routes the list to showWorkoutsForLastWid instead.
 */
public final class PersonalListConsumerEa implements Consumer<List> {
    private final WorkoutsLoadSubscriber owner;

    public PersonalListConsumerEa(final WorkoutsLoadSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final List list) throws Exception {
        this.owner.showWorkoutsForLastWid(list);
    }
}
