/*
 * Initializer for the locator's workout Lazy: each invoke builds a new FlavorRepositories, so only
 * the Lazy's caching keeps a single bundle.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkoutRepositoriesSupplier extends Lambda<FlavorRepositories> implements Function0<FlavorRepositories> {
    public static final WorkoutRepositoriesSupplier INSTANCE = new WorkoutRepositoriesSupplier();

    WorkoutRepositoriesSupplier() {
        super(0);
    }

    @Override
    public final FlavorRepositories invoke() {
        return new FlavorRepositories();
    }
}
