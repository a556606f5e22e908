package net.p4p.arms.workout.data;

import io.reactivex.functions.Function;

import java.util.Map;

import net.p4p.arms.engine.data.providers.WorkoutConverter;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

/**
 * Retrieves mapped values based on a workout ID and converts them to a workout.
 */
public final class WorkoutMapFunction implements Function {
    /**
     * Instance of the conversion object.
     */
    private final WorkoutConverter converter;

    /**
     * The id of the workout to convert.
     */
    private final long workoutId;

    /**
     * Constructor of the function for retrieving a workout from a map.
     *
     * @param converter An instance of {@link WorkoutConverter}.
     * @param workoutId The id of the workout.
     */
    public WorkoutMapFunction(WorkoutConverter converter, long workoutId) {
        this.converter = converter;
        this.workoutId = workoutId;
    }

    /**
     * Looks up the user workout for the workout id in the given map and converts it.
     *
     * @param t Map of user workouts keyed by id.
     * @return The converted workout.
     * @throws Exception If the conversion fails.
     * @see Function
     */
    @Override
    public final Object apply(Object t) throws Exception {
        // The map must be keyed by the decimal id, e.g. 1234 is looked up as "1234". A missing key
        // throws NullPointerException. The id is transient, so it is set from the key.
        UserWorkout userWorkout = (UserWorkout) ((Map) t).get(String.valueOf(workoutId));
        userWorkout.setUserWorkoutId(workoutId);
        return converter.convert(userWorkout);
    }
}
