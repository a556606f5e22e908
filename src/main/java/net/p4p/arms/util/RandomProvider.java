package net.p4p.arms.util;

import java.util.Random;

/**
 * The app's one source of random numbers.
 */
public final class RandomProvider {

    public static final RandomProvider INSTANCE = new RandomProvider();

    private final Random random = new Random();

    private RandomProvider() {
    }

    public Random getRandom() {
        return random;
    }
}
