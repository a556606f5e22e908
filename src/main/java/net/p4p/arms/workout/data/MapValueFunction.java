package net.p4p.arms.workout.data;

import f.c.d.f_2;
import f.c.m_2;

import java.util.Map;

/**
 * Unwraps the {@link Map} held by a {@link m_2} using {@link m_2#getValue()} for use in operations afterwards.
 *
 * @see f_2
 * @see Map
 */
public final class MapValueFunction implements f_2 {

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
     * @see f_2
     * @see m_2
     */
    @Override
    public final Object apply(Object t) {
        // The input must be an m_2, or the cast throws ClassCastException.
        return ((m_2) t).getValue();
    }
}
