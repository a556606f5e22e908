package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

import java.util.List;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

/**
 * Maps each Notification through the presenter's static transformLoaded, passing the presenter as the first
 * argument.
 */
public final class PersonalWorkoutMapper implements Function<Notification, Notification<List<ListItem>>> {
    private final WorkoutsPresenter owner;

    public PersonalWorkoutMapper(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Notification<List<ListItem>> apply(final Notification source) {
        return WorkoutsPresenter.transformLoaded(owner, source);
    }

}
