/*
 * Helpers for schedule entries (Progress) and workouts: they filter, copy and sort lists, query
 * Realm for matching workouts, and resolve durations, names and media paths. Most Realm lookups
 * open the default instance and close it before returning. parseStructure instead borrows the
 * activity's Realm, which it does not close. Localized text uses LocaleHelper's current short
 * language code, and cached media is located through MediaFileUtils by bare file name. The methods
 * keep no state of their own.
 */
package net.p4p.arms.util;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.model.layout.BlockType;
import app.model.layout.Layout;
import app.model.layout.LayoutBlock;
import app.status.Progress;
import app.status.Program;
import app.util.EnumUtils;
import app.workout.BuildStage;
import app.workout.DisplayMode;
import app.workout.Step;
import app.workout.Tag;
import app.workout.Workout;
import app.workout.WorkoutType;
import app.workout.model.Group;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.media.BlockWorkout;
import net.p4p.arms.media.MediaFileUtils;
import workout.Stage;

@SuppressWarnings("unchecked")
public class WorkoutListUtils {

    public static List<Progress> copyScheduleEntries(List<Progress> source) {
        List<Progress> newList = new ArrayList<>();
        for (Progress scheduleEntry : source) {
            // this does NOT just preserve references, but creates copies of schedule entries
            // so if we alter those entries in one list, this will not be reflected in another list
            newList.add(new Progress(scheduleEntry));
        }
        return newList;
    }

    /**
     * Keeps only entries whose status equals Stage.PROD, in their original order. An empty source
     * gives an empty list.
     */
    public static List<Progress> filterPublishedEntries(List<Progress> source) {
        List<Progress> filtered = new ArrayList<>();
        for (Progress scheduleEntry : source) {
            if (scheduleEntry.getStatus().equals(Stage.PROD)) {
                filtered.add(scheduleEntry);
            }
        }
        return filtered;
    }

    /**
     * Mutates and returns the same list passed in. removeAll matches entries by equals, so every
     * element equal to an upcoming one is dropped.
     */
    public static List<Progress> removeUpcomingEntries(List<Progress> source) {
        List<Progress> upcoming = getUpcomingEntries(source);
        if (!upcoming.isEmpty()) {
            source.removeAll(upcoming);
        }
        return source;
    }

    public static List<Progress> getUpcomingEntries(List<Progress> source) {
        List<Progress> upcoming = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        for (Progress scheduleEntry : source) {
            // expiresAt is in seconds, so it is scaled to milliseconds.
            calendar.setTimeInMillis(scheduleEntry.getExpiresAt() * 1000L);

            // An entry counts as upcoming until 6pm on the day it expires
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            // Setting the hour to 0 and then adding 18 keeps the same day. An entry expiring at
            // 09:00 stays upcoming until 18:00 that day.
            calendar.add(Calendar.HOUR_OF_DAY, 18);
            boolean isInFuture = calendar.getTimeInMillis() > System.currentTimeMillis();

            if (isInFuture) {
                upcoming.add(scheduleEntry);
            }
        }
        return upcoming;
    }

    /**
     * Keeps workouts for which isOwnedByCurrentApp is true, in their original order.
     */
    public static List<Workout> filterOwnedWorkouts(List<Workout> od_workouts) {
        List<Workout> od_WorkoutsList = new ArrayList<>();
        for (Workout workout : od_workouts) {
            if (isOwnedByCurrentApp(workout)) {
                od_WorkoutsList.add(workout);
            }
        }
        return od_WorkoutsList;
    }

    /**
     * Sorts the given list in place with EidComparator and returns that same list.
     */
    public static List<Workout> sortWorkoutsByEid(List<Workout> od_workouts) {
        Collections.sort(od_workouts, EidComparator.INSTANCE);
        return od_workouts;
    }

    /**
     * Returns PROD workouts that pass hasLowTierTag and have at least one step with the given EID.
     * The break adds each workout at most once, even when several steps match.
     */
    public static List<Workout> findWorkoutsWithEid(int eid) {
        Realm realm = Realm.getDefaultInstance();
        List<Workout> workouts = new ArrayList<>();
        for (Workout workout : realm.where(Workout.class).findAll()) {
            if (!workout.getStatus().equals(BuildStage.PROD)) continue;
            if (!hasLowTierTag(workout)) continue;

            for (Step step : workout.getSteps()) {
                if (step.getEid() != eid) continue;
                workouts.add(workout);
                break;
            }
        }
        realm.close();
        return workouts;
    }

    /**
     * A workout is kept only if it passes every filter in turn: PROD status, a low-tier layout, no
     * step with EID 5, a difficulty equal to wkt, no related group with an EID other than 8, and
     * at least one tag with EID 1, 2 or 4.
     */
    public static List<Workout> findWorkoutsByDifficulty(app.workout.model.Workout wkt) {
        List<Workout> workoutList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (Workout workout : realm.where(Workout.class).findAll()) {
            if (!workout.getStatus().equals(BuildStage.PROD)) continue;
            if (!hasLowTierTag(workout)) continue;

            boolean isFiveStage = false;
            for (Step step : workout.getSteps()) {
                if (step.getEid() == 5) {
                    isFiveStage = true;
                }
            }
            if (isFiveStage) continue;

            if (!workout.getDifficulty().equals(wkt)) continue;

            boolean isSE_queue = false;
            // isSE_queue becomes true when any group's EID differs from 8, so only workouts whose
            // groups all have EID 8, or that have no groups, pass this check.
            for (Group group : workout.getRelatedWorkouts()) {
                if (group.getEid() == 8) continue;
                isSE_queue = true;
            }
            if (isSE_queue) continue;

            for (Tag tag : workout.getTags()) {
                if (tag.getEid() != 1 && tag.getEid() != 2 && tag.getEid() != 4) {
                    continue;
                }
                workoutList.add(workout);
                break;
            }
        }
        realm.close();
        return workoutList;
    }

    /**
     * Copies the tag EIDs into an array and asks the WorkoutType whose reflective-method value is
     * 5 whether it accepts them.
     */
    public static boolean isOwnedByCurrentApp(Workout workout) {
        long[] tagEIDs = new long[workout.getTags().size()];
        for (int i = 0; i < workout.getTags().size(); i++) {
            tagEIDs[i] = workout.getTags().get(i).getEid();
        }

        WorkoutType type = EnumUtils.fromMethodValue(WorkoutType.class, 5, WorkoutType.METHOD_REFLECTIVE_NAME);
        return type.belongsToCurrentApp(tagEIDs);
    }

    /**
     * Returns true on the first related group whose EID appears in Group.getEidList(). No groups,
     * or an empty list, gives false.
     */
    public static boolean hasListedGroup(Workout workout) {
        int[] eids = Group.getEidList();
        for (Group group : workout.getRelatedWorkouts()) {
            for (int eid : eids) {
                if (group.getEid() == eid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Multiplies getDuration() by 1000999 and doubles the result when isDone(). For example, a
     * duration of 30 gives 30,029,970, or 60,059,940 when done.
     */
    public static long estimateDuration(final Workout workout, final long interval) {

        final int timesToExecuteExerciseSet = 2; // set of m exercises x 2

        return workout.getDuration() * 1000999L * (workout.isDone() ? timesToExecuteExerciseSet : 1);
    }

    /**
     * Multiplies the estimate by the number of sets and doubles it for DisplayMode.DOUBLE. An
     * estimate E with 3 sets gives 3E, or 6E when DOUBLE.
     */
    public static long calcSetDuration(Workout workout, int setsInThisExerciseSet, long interval) {
        long w_durationMs = estimateDuration(workout, interval);

        long setDurationMsThisExercise = 0;

        setDurationMsThisExercise += w_durationMs * setsInThisExerciseSet;

        if (workout.getDisplayMode() == DisplayMode.DOUBLE) {
            setDurationMsThisExercise += w_durationMs * setsInThisExerciseSet;
        }

        return setDurationMsThisExercise;
    }

    /**
     * Tries the SIMPLE setting, then LEFT. A zero or unknown (-1) result falls back to the estimate.
     */
    public static long getWorkoutDuration(Workout workout, final long interval) {
        // The same Realm is passed to both lookups. It is closed only after getCachedDuration has
        // read the setting, because Realm objects become invalid once their Realm is closed.
        Realm realm = Realm.getDefaultInstance();

        LayoutBlock setting = MediaHelper.findSetting(workout.getEid(), interval, BlockType.SIMPLE, realm);
        if (setting == null) {
            setting = MediaHelper.findSetting(workout.getEid(), interval, BlockType.LEFT, realm);
        }
        long resultMs = MediaHelper.getCachedDuration(setting);

        if (resultMs <= 0) {
            resultMs = estimateDuration(workout, interval);
        }

        realm.close();
        return resultMs;
    }

    /**
     * Holds at most one path: the localized cover image URL, added only when it is non-empty and
     * not already in the cache.
     */
    public static List<String> getMissingMediaPaths(Workout w) {
        List<String> missingMediaPaths = new ArrayList<>();
        String imageUrl = getLocalizedMediaUrl(w);
        if (imageUrl != null && !imageUrl.isEmpty() && !MediaFileUtils.isCached(imageUrl)) {
            missingMediaPaths.add(imageUrl);
        }

        return missingMediaPaths;
    }

    /**
     * Looks up the SIMPLE setting and falls back to LEFT, as getWorkoutDuration does. workoutId
     * goes into the same findSetting slot that takes the interval there.
     */
    public static String getImageUrl(Workout w, final long workoutId) {
        Realm realm = Realm.getDefaultInstance();
        LayoutBlock setting = MediaHelper.findSetting(w.getEid(), workoutId, BlockType.SIMPLE, realm);
        if (setting == null) {
            setting = MediaHelper.findSetting(w.getEid(), workoutId, BlockType.LEFT, realm);
        }

        String imagePath = setting.getImageUrl();
        realm.close();
        return imagePath;
    }

    /**
     * Workouts found in several plans are merged by the HashSet, so the result has no duplicates
     * and no fixed order.
     */
    public static List<Workout> collectWorkouts(List<workout.Workout> planWorkoutList, BaseActivity session) {
        Set<Workout> workoutSet = new HashSet<>();
        for (workout.Workout w : planWorkoutList) {
            workoutSet.addAll(parseStructure(w.getStructure(), session));
        }
        return new ArrayList<>(workoutSet);
    }

    private static List<Workout> parseStructure(String structure, BaseActivity session) {
        Set<Workout> workouts = new HashSet<>();
        // The structure is a '>'-separated sequence. Each part is parsed into a BlockWorkout with
        // its index, recovery parts are skipped, and the rest are looked up by exercise id in the
        // activity's Realm.
        String[] parts = structure.split(">");
        for (int i = 0; i < parts.length; i++) {
            BlockWorkout blockWorkout = new BlockWorkout(parts[i], i, 0L);

            if (blockWorkout.isRecovery()) {
                continue;
            }

            RealmQuery<Workout> query = session.getRealm().where(Workout.class);
            query.equalTo("eID", blockWorkout.getExerciseId());
            workouts.add(query.findFirst());
        }

        return new ArrayList<>(workouts);
    }

    /**
     * Localizes each related group except those with EID 8. Identical names collapse in the set,
     * so the result has no set order.
     */
    public static List<String> getExerciseNames(Workout workout) {
        Set<String> workoutNameList = new HashSet<>();
        for (Group group : workout.getRelatedWorkouts()) {
            if (group.getEid() == 8) continue;
            workoutNameList.add(group.localize(LocaleHelper.getShortLanguageCode()));
        }
        return new ArrayList<>(workoutNameList);
    }

    /**
     * Returns null when the workout or its cooldown is null. An empty localized string falls back
     * to the default localization.
     */
    public static String getLocalizedName(Workout od_workout) {
        String name = null;
        if (od_workout != null && od_workout.getCooldown() != null) {
            name = od_workout.getCooldown().getLocalizedString(LocaleHelper.getShortLanguageCode());
            if (TextUtils.isEmpty(name)) {
                name = od_workout.getCooldown().getDefaultLocalizedString();
            }
        }
        return name;
    }

    /**
     * The caller must pass a Program, because of the cast. The progress list is copied before it
     * is iterated, and only entries whose status equals Stage.PROD are kept.
     */
    public static List<Progress> getPublishedEntries(RealmModel realmList) {
        List<Progress> publishedEntries = new ArrayList<>();
        for (Progress scheduleEntry : new ArrayList<>(((Program) realmList).getProgressList())) {
            if (scheduleEntry.getStatus().equals(Stage.PROD)) {
                publishedEntries.add(scheduleEntry);
            }
        }
        return publishedEntries;
    }

    /**
     * Uses the cover image localized to the current short language code, or its default string
     * when that is empty. Returns null when there is no workout or no cover image.
     */
    private static String getLocalizedMediaUrl(Workout w) {
        String image = null;
        if (w != null && w.getCoverImage() != null) {
            String locale = LocaleHelper.getShortLanguageCode();
            image = w.getCoverImage().getLocalizedString(locale);
            if (TextUtils.isEmpty(image)) {
                image = w.getCoverImage().getDefaultLocalizedString();
            }
        }
        return image;
    }

    /**
     * The setting's text is treated as a media path. If a cached file with the same file name
     * exists, such as "clip.mp4" from "a/b/clip.mp4", the cached path is returned; otherwise the
     * text is returned unchanged.
     */
    public static String getLocalMediaPath(Workout workout, final long interval) {

        Realm realm = Realm.getDefaultInstance();
        LayoutBlock setting = MediaHelper.findSetting(workout.getEid(), interval, BlockType.SIMPLE, realm);
        if (setting == null) {
            setting = MediaHelper.findSetting(workout.getEid(), interval, BlockType.LEFT, realm);
        }
        String localPath = setting.getText();

        if (localPath != null) {
            String fileName = localPath.substring(localPath.lastIndexOf('/') + 1);
            String filePath = MediaFileUtils.getCachedFilePath(fileName);
            if (filePath != null) {
                localPath = filePath;
            }
        }
        realm.close();
        return localPath;
    }

    /**
     * Returns only a cached local path, or null when the image URL is empty or no cached copy
     * exists; it never returns the remote URL.
     */
    public static String getLocalImagePath(Workout w) {
        String imagePath = getLocalizedMediaUrl(w);
        if (!TextUtils.isEmpty(imagePath)) {
            String fileName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
            return MediaFileUtils.getCachedFilePath(fileName);
        }
        return null;
    }

    /**
     * True as soon as any non-null layout has a non-null user whose tid is below 7. A null workout
     * or a null types list gives false.
     */
    private static boolean hasLowTierTag(Workout workout) {
        if (workout == null || workout.getTypes() == null) return false;

        for (Layout layout : workout.getTypes()) {
            if (layout == null || layout.getUser() == null) continue;
            if (layout.getUser().getTid() < 7) {
                return true;
            }
        }
        return false;
    }
}
