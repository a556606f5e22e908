package net.p4p.arms.workout.data;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Unwraps the {@link Map} held by a {@link Notification} using {@link Notification#getValue()} for use in operations afterwards.
 *
 * @see Function
 * @see Map
 */
public final class MapValueFunction implements Function {

    /**
     * Shared instance.
     */
    public static final MapValueFunction INSTANCE = new MapValueFunction();

    /**
     * Use {@link #INSTANCE}.
     */
    private MapValueFunction(){
    }

    /**
     * Performs a function-related call on this object, used mainly in Rx functional flows.
     *
     * @param t Object to use in the operation.
     * @return The contained map.
     * @see Function
     * @see Notification
     */
    @Override
    public final Object apply(Object t) {
        // The input must be a Notification, or the cast throws ClassCastException.
        return ((Notification) t).getValue();
    }
}
