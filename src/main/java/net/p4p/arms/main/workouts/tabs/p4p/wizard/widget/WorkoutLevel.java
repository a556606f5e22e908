/*
 * Three difficulty levels, each with sets of durations and rests to pick from at random, plus a
 * rest index. toDifficulty returns the first stored Workout whose dID matches the level: 1, 2 or 3
 * for BEGINNER, INTERMEDIATE or ADVANCED.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import androidx.annotation.Nullable;

import app.workout.model.Workout;
import io.realm.Realm;
import io.realm.RealmQuery;
import kotlin.NoWhenBranchMatchedException;
import net.p4p.arms.util.RandomProvider;

public enum WorkoutLevel {
    BEGINNER(new int[] {15, 20}, new int[] {20, 30}, 1),
    INTERMEDIATE(new int[]{28, 30, 35}, new int[]{15, 20}, 2),
    ADVANCED(new int[]{45, 50, 60}, new int[]{10, 15}, 2);

    @Nullable
    public final Workout toDifficulty() {
        final Realm realm = Realm.getDefaultInstance();
        final RealmQuery<Workout> query;
        final long difficultyId;
        // Switches on ordinal, so reordering the constants changes which dID each level queries.
        switch (this.ordinal()) {
            case 0: {
                query = realm.where(Workout.class);
                difficultyId = 1L;
                break;
            }
            case 1: {
                query = realm.where(Workout.class);
                difficultyId = 2L;
                break;
            }
            case 2: {
                query = realm.where(Workout.class);
                difficultyId = 3L;
                break;
            }

            default:
                // Unreachable with three constants. It keeps query and difficultyId definitely
                // assigned, which their final declarations require.
                throw new NoWhenBranchMatchedException();
        }
        query.equalTo("dID", Long.valueOf(difficultyId));
        // findFirst gives null when no Workout matches, hence the @Nullable result.
        final Workout result = query.findFirst();
        realm.close();
        return result;
    }

    public final int getRandomDuration() {
        // Each entry has an equal chance. For example, ADVANCED has three durations, so nextInt(3)
        // picks 45, 50 or 60.
        return possibleDurations[RandomProvider.INSTANCE.getRandom().
            nextInt(possibleDurations.length)];
    }

    public final int getRandomRest() {
        return possibleRest[RandomProvider.INSTANCE.getRandom().
            nextInt(possibleRest.length)];
    }

    public final int getRestIndex() {
        return restIndex;
    }

    private final int[] possibleDurations;
    private final int[] possibleRest;
    private final int restIndex;

    WorkoutLevel(int[] possibleDurations, int[] possibleRest, int restIndex) {
        this.possibleDurations = possibleDurations;
        this.possibleRest = possibleRest;
        this.restIndex = restIndex;
    }
}
