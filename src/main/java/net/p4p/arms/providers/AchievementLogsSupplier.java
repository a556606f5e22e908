/*
 * Zero-argument Kotlin function object passed to lazy() in WorkoutRepositoryLocator; each invoke
 * asks Stores for the achievement log store, and the Lazy keeps the first result.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.AchievementLogStore;
import net.p4p.arms.auth.repository.Stores;

final class AchievementLogsSupplier extends Lambda<AchievementLogStore> implements Function0<AchievementLogStore> {
    public static final AchievementLogsSupplier INSTANCE = new AchievementLogsSupplier();

    AchievementLogsSupplier() {
        super(0);
    }

    @Override
    public final AchievementLogStore invoke() {
        return Stores.achievementLogStore();
    }
}
