/*
 * Holds a workout record keyed by dID with a numeric level and a LocalizedText title as a Realm
 * model. Its nested Difficulty enum ties levels 1 to 3 to an icon and a color resource.
 * getDifficulty maps the stored level to that enum, and the resource getters read from it.
 * getLocalizedTitle looks up, in the default Realm, the Workout whose dID equals a difficulty's
 * level number and returns its title for a language code.
 */
package app.workout.model;

import net.p4p.seven.R;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.WorkoutRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Workout implements RealmModel, WorkoutRealmProxyInterface {

    public enum Difficulty {
        /**
         * The first argument is both the level that getDifficulty matches and the dID that
         * getLocalizedTitle queries.
         */
        BEGINNER(1, R.drawable.ic_workout_category_beginner, R.color.color_workout_difficulty_beginner),
        INTERMEDIATE(2, R.drawable.ic_workout_category_intermediate, R.color.color_workout_difficulty_intermediate),
        ADVANCED(3, R.drawable.ic_workout_category_advanced, R.color.color_workout_difficulty_advanced);

        private int diffLevel;
        private int difficultyIconResId;
        private int colorResId;

        Difficulty(int diffLevel, int difficultyIconResId, int colorResId) {
            this.diffLevel = diffLevel;
            this.difficultyIconResId = difficultyIconResId;
            this.colorResId = colorResId;
        }
    }

    @PrimaryKey
    long dID;
    long level;
    LocalizedText title;

    public Workout() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static String getLocalizedTitle(Difficulty difficulty, String langCode) {
        // The finally block closes this instance whether the lookup returns or throws. The title
        // String is read before closing, so it stays usable afterwards.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery<Workout> query = realm.where(Workout.class);

            query.equalTo("dID", (long) difficulty.diffLevel);

            // A Workout with that dID and a non-null title must exist; otherwise this dereference
            // throws.
            String title = query.findFirst().getTitle().getLocalizedString(langCode);

            return title;
        } finally {
            realm.close();
        }
    }

    public Difficulty getDifficulty() {
        // The level is cast to int before matching, so 2 gives INTERMEDIATE. Any value other than
        // 1, 2 or 3 gives null.
        switch ((int) getLevel()) {
            case 1:
                return Difficulty.BEGINNER;
            case 2:
                return Difficulty.INTERMEDIATE;
            case 3:
                return Difficulty.ADVANCED;
            default:
                return null;
        }
    }

    public int getDifficultyIconResId() {
        // Needs a level of 1 to 3; for other levels getDifficulty returns null and this line
        // throws.
        return getDifficulty().difficultyIconResId;
    }

    public int getColorResId() {
        return getDifficulty().colorResId;
    }

    public void setIdValue(long workoutId) {
        setWorkoutId(workoutId);
    }

    public void setWorkoutId(long workoutId) {
        this.realmSet$workoutId(workoutId);
    }

    public void setLevel(long level) {
        this.realmSet$level(level);
    }

    public void setTitle(LocalizedText title) {
        this.realmSet$title(title);
    }

    public long getLevel() {
        return this.realmGet$level();
    }

    public LocalizedText getTitle() {
        return this.realmGet$title();
    }

    @Override
    public long realmGet$workoutId() {
        return this.dID;
    }

    @Override
    public void realmSet$workoutId(long workoutId) {
        this.dID = workoutId;
    }

    @Override
    public void realmSet$title(LocalizedText title) {
        this.title = title;
    }

    @Override
    public long realmGet$level() {
        return this.level;
    }

    @Override
    public LocalizedText realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$level(long level) {
        this.level = level;
    }
}
