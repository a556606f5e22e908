/*
 * Static helpers that turn a workout's structure string into BlockWorkout objects and derive data
 * from them: missing and optional media URLs, estimated duration and calories, equipment and
 * exercise ids. The structure is a '>'-separated list that getBlocksForStructure splits and
 * generateWorkoutStructure rebuilds, and most other methods start from blocks(workout). Realm
 * lookups either open and close the default instance within one call or run the activity's Realm
 * query lazily inside an Observable. Apps read from Realm can be copied field by field into new
 * App objects made with the plain constructor.
 */
package net.p4p.arms.engine.utils;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.p4p.api.realm.models.app.App;
import net.p4p.api.realm.models.app.AppWorkoutLink;
import net.p4p.api.realm.models.exercise.Exercise;
import net.p4p.api.realm.models.exercise.ExerciseCountingType;
import net.p4p.api.realm.models.music.MusicPackage;
import net.p4p.api.realm.models.workout.Workout;
import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.engine.firebase.models.user.Gender;
import net.p4p.arms.engine.firebase.models.user.User;
import net.p4p.arms.engine.realm.utils.BlockWorkout;
import net.p4p.arms.engine.realm.utils.LocalMediaManager;
import net.p4p.arms.engine.realm.utils.MusicManager;

public class WorkoutUtils {

    /* package */ static final RealmResults getExercisesByIds(BaseActivity activity, List<String> ids, String[] place) throws Exception {
        // Matches the ids against the eID field; place must already be sized to ids.size(), as
        // getApp does, so that toArray fills it rather than allocating a new array.
        return activity.getRealm().where(Exercise.class).in("eID", ids.toArray(place)).findAll();
    }

    /* package */ static final RealmModel getDefaultApp(BaseActivity activity) throws Exception {
        // Returns the first App whose aID equals 5, or null when there is none.
        return activity.getRealm().where(App.class).equalTo("aID", Integer.valueOf(5)).findFirst();
    }

    /**
     * Copies each listed field into a new App; workouts and categories are passed over as their
     * getters return them, not element by element.
     */
    private static App copyApp(App app) {
        App nApp = new App();
        nApp.setAid(app.getAid());
        nApp.setAlias(app.getAlias());
        nApp.setIconurl(app.getIconurl());
        nApp.setAppstoreid(app.getAppstoreid());
        nApp.setUrlscheme(app.getUrlscheme());
        nApp.setSmarturl(app.getSmarturl());
        nApp.setAname(app.getAname());
        nApp.setWorkouts(app.getWorkouts());
        nApp.setWorkoutCategories(app.getWorkoutCategories());
        nApp.setStatus(app.getStatus());
        return nApp;
    }

    /**
     * @param app RealmModel extension representing App
     * @return non Realm model App
     */
    public static App avoidRealmRestrictions(RealmModel app) {
        return copyApp((App) app);
    }

    /**
     * @param apps List of RealmResult extension app objects
     * @return List of non Realm model Apps generated from input list
     */
    public static List<App> avoidRealmRestrictions(RealmResults<App> apps) {
        // The list keeps the iteration order of the results.
        List<App> list = new ArrayList<>();
        for (App app : apps) {
            list.add(copyApp(app));
        }
        return list;
    }

    /**
     * Gathers URLs from every block, from the workout's own music package when its mid is nonzero,
     * and from the package MusicManager maps to the workout id; the HashSet drops duplicates
     * across these sources, so the returned order is not insertion order.
     */
    public static List<String> allURLsForMissingFiles(Workout workout, boolean onlyOne) {
        Set<String> s = new HashSet<>();
        for (BlockWorkout blockWorkout : blocks(workout)) {
            s.addAll(blockWorkout.allURLsForMissingFiles(onlyOne));
        }
        if (workout.getMusicPackage() != null && workout.getMusicPackage().getMid() != 0)
            s.addAll(MusicPackageUtils.allURLsForMissingFiles(workout.getMusicPackage()));
        long mId = MusicManager.getMusicPackageIdForWorkoutId(workout.getWid());
        if (mId != 0) {
            // The default Realm instance is opened only for this scan and closed after it, so the
            // MusicPackage objects are not used past the close.
            Realm realm = Realm.getDefaultInstance();
            RealmResults<MusicPackage> mp = realm.where(MusicPackage.class).findAll();
            // All packages are loaded and filtered by mid in memory, so every package with a
            // matching mid contributes.
            for (MusicPackage musicPackage : mp) {
                if (musicPackage.getMid() == mId)
                    s.addAll(MusicPackageUtils.allURLsForMissingFiles(musicPackage));
            }
            realm.close();
        }

        return new ArrayList<>(s);
    }

    public static List<String> allURLsForOptionalFiles(Workout workout) {
        Set<String> s = new HashSet<>();
        for (BlockWorkout blockWorkout : blocks(workout)) {
            // The getFileForAuxAudio(true) value is added only when LocalMediaManager has no local
            // URL for the getFileForAuxAudio(false) value, and a null value is skipped.
            String get = blockWorkout.getFileForAuxAudio(true);
            if (LocalMediaManager.urlForFileName(blockWorkout.getFileForAuxAudio(false)) == null) {
                if (get != null)
                    s.add(get);
            }
        }
        return new ArrayList<>(s);
    }

    public static List<BlockWorkout> blocks(Workout workout) {
        return getBlocksForStructure(workout.getStructure(), workout.getWid());
    }

    /**
     * Makes one block per exercise in list order, each with the same sets, counting unit and
     * duration.
     */
    public static List<BlockWorkout> createBlocks(List<Exercise> exercises, int sets, ExerciseCountingType unit, int duration) {
        List<BlockWorkout> blocks = new ArrayList<>();
        for (Exercise e : exercises) {
            blocks.add(new BlockWorkout(e.getEid(), sets, unit, duration));
        }
        return blocks;
    }

    public static Observable<RealmModel> getApp(final BaseActivity activity) throws NullPointerException {
        // fromCallable defers the query until subscription, on the subscribing thread; a null App
        // makes the Observable signal an error, because RxJava 2 rejects null values.
        return Observable.fromCallable(new Callable<RealmModel>() {
            @Override
            public RealmModel call() throws Exception {
                return getDefaultApp(activity);
            }
        });
    }

    public static Observable<RealmResults<Exercise>> getApp(final BaseActivity activity, final List<String> ids) throws NullPointerException {
        // Sized once here and reused by every subscription, which lets toArray fill it in place.
        final String[] place = new String[ids.size()];
        return Observable.fromCallable(new Callable<RealmResults<Exercise>>() {
            @Override
            public RealmResults<Exercise> call() throws Exception {
                return getExercisesByIds(activity, ids, place);
            }
        });
    }

    public static List<BlockWorkout> getBlocksForStructure(String structure, long wid) {
        List<BlockWorkout> blocks = new ArrayList<>();
        // split drops trailing empty pieces, so "a>b>" gives two blocks, while an empty structure
        // gives one block built from an empty string.
        String[] blocksString = structure.split(">");
        for (int i = 0; i < blocksString.length; i++) {
            blocks.add(new BlockWorkout(blocksString[i], i, wid));
        }
        return blocks;
    }

    public static int getEstimatedCalories(BaseActivity activity, int seconds) {
        double BMR = 0d;
        double weight = 80.7;
        double height = 175.5;
        double age = 30d;
        // Float division keeps fractions of an hour, e.g. 90 seconds is 0.025 hours.
        float durationInHours = ((float) seconds) / 3600;
        Gender gender = Gender.NOT_SET;
        User user = (User) activity.getFirebaseHelper().getUserRepository().getValue();

        if (user != null) {
            weight = user.getWeight();
            height = user.getHeight();
            age = user.getAge();
            gender = user.getGender();
        }
        // NOT_SET shares the male formula; any other gender value leaves BMR at 0, so the estimate
        // is 0.
        if (gender.equals(Gender.MALE) || gender.equals(Gender.NOT_SET)) {
            BMR = (13.75d * weight) + (5.0d * height) - (6.76d * age) + 66d;
        } else if (gender.equals(Gender.FEMALE)) {
            BMR = (9.56d * weight) + (1.85d * height) - (4.68d * age) + 655d;
        }
        // With no user and 1800 seconds: BMR = 13.75*80.7 + 5*175.5 - 6.76*30 + 66 = 1850.325,
        // then 1850.325 / 24 * 8 * 0.5 = 308.39, returned as 308.
        return (int) Math.round((BMR / 24d) * 8d * durationInHours);
    }

    public static String generateWorkoutStructure(List<BlockWorkout> blocks) {
        StringBuilder workoutStructure = new StringBuilder();
        for (BlockWorkout b : blocks) {
            workoutStructure.append(b.generateStructure()).append(">");
        }
        // Drops the trailing '>' so the result splits back into one piece per block; an empty list
        // leaves nothing to drop and deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        workoutStructure.deleteCharAt(workoutStructure.length() - 1);
        return workoutStructure.toString();
    }

    public static List<Workout> extractWorkouts(List<AppWorkoutLink> links) {
        List<Workout> workouts = new ArrayList<>();
        for (AppWorkoutLink link : links) {
            workouts.add(link.getWorkout());
        }
        return workouts;
    }

    public static List<AppWorkoutLink> sortWorkoutLinks(RealmModel app) {
        // The cast means a non-App model throws ClassCastException; links come back by ascending
        // sortIndex.
        return ((App) app).getWorkouts().sort("sortIndex", Sort.ASCENDING);
    }

    public static String estimateWorkoutTime(Workout workout) {
        long timeInSeconds = estimateWorkoutTime(blocks(workout));
        // Long division runs before rounding, so 119 seconds gives 1 and 59 gives 0, which the
        // next check raises to 1.
        int time = Math.round(timeInSeconds / 60);
        if (time == 0) {
            time = 1;
        }
        return String.valueOf(time);
    }

    public static long estimateWorkoutTime(List<BlockWorkout> blocks) {
        long duration = 0;
        for (BlockWorkout b : blocks) {
            // Each block's cachedDuration is divided by 1000000 before adding, so remainders are
            // lost per block rather than on the total; the Workout overload treats the sum as
            // seconds.
            duration += b.cachedDuration() / 1000000;
        }
        return duration;
    }

    public static List<String> getEquipmentList(Workout workout) {
        // Opens its own default Realm and closes it before returning, so only the collected
        // strings leave this method.
        Realm r = Realm.getDefaultInstance();
        Set<String> equipmentSet = new HashSet<>();
        for (BlockWorkout block : blocks(workout)) {
            // Recovery blocks have no exercise to look up, and exercises missing from Realm are
            // skipped.
            if (!block.isRecovery()) {
                Exercise e = r.where(Exercise.class).equalTo("eID", block.getExeId()).findFirst();
                if (e != null)
                    equipmentSet.addAll(ExerciseUtils.getEquipmentList(e));
            }
        }
        r.close();
        return new ArrayList<>(equipmentSet);
    }

    public static String getEquipmentListString(Workout workout) {
        StringBuilder equipment = new StringBuilder();
        List<String> equipmentList = getEquipmentList(workout);
        for (int i = 0; i < equipmentList.size(); i++) {
            // A separator precedes every item but the first, e.g. [a, b] gives "a, b", in the
            // set's iteration order.
            if (i > 0)
                equipment.append(", ");
            equipment.append(equipmentList.get(i));
        }
        return equipment.toString();
    }

    public static int getCachedEstimatedCalories(BaseActivity activity, Workout workout) {
        // Zero doubles as "not computed", so a workout whose estimate comes out 0 is recomputed on
        // every call.
        if (workout.getCalories() == 0) {
            long duration = 0;
            for (BlockWorkout block : blocks(workout)) {
                // Only non-recovery blocks count here, unlike estimateWorkoutTime, which sums all
                // blocks.
                if (!block.isRecovery()) {
                    duration += block.cachedDuration() / 1000000;
                }
            }
            // Stored on the workout so later calls return it without recomputing.
            workout.setCalories(getEstimatedCalories(activity, (int) duration));
        }
        return workout.getCalories();
    }

    public static List<String> getExerciseIds(Workout workout) {
        // Each id is kept once even when an exercise appears in several blocks.
        HashSet<String> exerciseIds = new HashSet<>();
        for (BlockWorkout block : blocks(workout)) {
            if (!block.isRecovery())
                exerciseIds.add(block.getExeId());
        }
        return new ArrayList<>(exerciseIds);
    }
}
