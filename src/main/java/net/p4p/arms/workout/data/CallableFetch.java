package net.p4p.arms.workout.data;

import java.util.concurrent.Callable;

/**
 * Provides a means to retrieve a workout object from a realm.
 */
public final class CallableFetch implements Callable {
    private final long id;

    private final WorkoutRepository repository;

    /**
     * Constructor creates an object to lazy load a workout from a realm.
     *
     * @param repository The repository object that loads the workout.
     * @param id The id of the workout object.
     */
    public CallableFetch(WorkoutRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    /**
     * Attempts to retrieve a workout from the realm database.
     *
     * @return The workout object.
     * @throws Exception If loading the workout fails.
     */
    @Override
    public final Object call() throws Exception {
        // Delegates to loadWorkout, so its exceptions reach the caller of call().
        return repository.loadWorkout(id);
    }
}
