/*
 * Derives workout figures from a workout's structure string, which is split on '>' into
 * BlockWorkout sets that joinNames turns back into the same format. Durations, calories, equipment
 * paths and exercise tags all start from getSets, so they all depend on that string parsing
 * cleanly. Calorie estimates use profile or device body data and are cached on the Workout once
 * computed. The Program helpers load a fixed program record and copy managed Program objects into
 * plain instances.
 */
package net.p4p.arms.util;

import app.workout.CountingMode;
import app.model.item.LinkGroup;
import app.status.Program;
import app.status.Progress;
import app.model.user.Gender;
import io.reactivex.Observable;
import workout.Workout;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmModel;
import io.realm.RealmResults;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.media.BlockWorkout;
import net.p4p.arms.media.WorkoutMusicHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkoutCalculator {

    public static List<Workout> toWorkoutList(List<Progress> progresses) {
        List<Workout> result = new ArrayList<>();
        for(Progress progress: progresses) {
            result.add(progress.getSnapshot());
        }
        return result;
    }

    public static int estimateCalories(BaseActivity activity, int seconds) {
        // Гаррис Бенедикт упрощеная версия
        float time = seconds / 3600f;
        double calories;
        double bmr = 0; //in Kcal
        double weight = 0;
        double height = 0;
        double age = 0;
        Gender gender = Gender.NOT_SET;
        AdCacheValue cacheValue = activity.getComponent().getProfileLiveData().getValue();
        // Without a profile, the body data saved on this device apply: until set, the defaults
        // 80.7, 175.5 and 30, and gender stays NOT_SET.
        if(cacheValue!=null) {
            weight = cacheValue.getWeight();
            height = cacheValue.getHeight();
            age = cacheValue.getAge();
            gender = cacheValue.getGender();
        } else {
            AdCacheValue bodyData = PlayServicesUtils.getBodyData();
            weight = bodyData.getWeight();
            height = bodyData.getHeight();
            age = bodyData.getAge();
            gender = bodyData.getGender();
        }
        // NOT_SET uses the male coefficients; any other gender value leaves bmr at zero, so the
        // result is zero.
        if (gender.equals(Gender.MALE) || gender.equals(Gender.NOT_SET)) {
            bmr = 13.75 * weight + 5.0 * height - 6.76 * age + 66.0;
        } else if(gender.equals(Gender.FEMALE)) {
            bmr = 9.56 * weight + 1.85 * height - 4.68 * age + 655.0;
        }
        bmr /= 24; // kcal per hour
        // Example: male, 80 kg, 180 cm, age 30 gives bmr 1863.2, then 77.63 per hour, 621.07 at 8
        // MET, and 1800 s (0.5 h) returns 311.
        calories = bmr * 8 * time; // 8 MET
        return (int) Math.round(calories);
    }

    public static String joinNames(List<BlockWorkout> model) {
        StringBuilder builder = new StringBuilder();
        for(BlockWorkout item: model) {
            builder.append(item.toConfigString());
            builder.append(">");
        }
        // Drops the trailing '>' so the result splits back into the same entries in
        // parseStructure; an empty list makes this call throw, since the index is -1.
        builder.deleteCharAt(builder.length()-1);
        return builder.toString();
    }

    public static int ensureCalories(BaseActivity activity, Workout p) {
        // Zero means not yet estimated; the estimate is stored on the workout so later calls
        // return it directly.
        if (p.getCalories() == 0) {
            long seconds = 0;
            for (BlockWorkout item : getSets(p)) {
                if (!item.isRecovery()) {
                    // Recovery blocks are skipped, and each block is cut to whole seconds before
                    // summing, so 45,500,000 us counts as 45 s.
                    seconds += item.getDurationUs() / 1000000;
                }
            }
            p.setCalories(estimateCalories(activity, (int) seconds));
        }
        return p.getCalories();

    }

    public static List<String> collectEquipment(Workout workout, boolean isMultimedia) {
        // A set removes paths shared by several blocks or groups, but the returned list has no
        // fixed order.
        Set<String> target = new HashSet<>();
        for (BlockWorkout item : getSets(workout)) {
            target.addAll(item.getDownloadPaths(isMultimedia));
        }
        if (workout.getLinkGroup() != null && workout.getLinkGroup().getId() != 0) {
            target.addAll(LinkGroupUtils.getLinkMediaPaths(workout.getLinkGroup()));
        }
        long packId = WorkoutMusicHelper.getMusicPackageId(workout.getWid());
        if (packId != 0) {
            Realm realm = Realm.getDefaultInstance();
            // Scans every LinkGroup and keeps those whose id matches the music package id.
            for (LinkGroup item : realm.where(LinkGroup.class).findAll()) {
                if (item.getId() == packId) {
                    target.addAll(LinkGroupUtils.getLinkMediaPaths(item));
                }
            }
            realm.close();
        }
        return new ArrayList<>(target);
    }


    /**
     * Составляет список настроек по заданному шаблону
     * @param myTrainings Список упражнений {@link app.workout.Workout}
     * @param sets Кол-во подходов
     * @param countingMode Режим отсчета {@link CountingMode}
     * @param time Длительность подхода
     * @return Шаблон {@link BlockWorkout}
     */
    public static List<BlockWorkout> buildSets(List<app.workout.Workout> myTrainings,
                                               int sets, CountingMode countingMode, int time) {
        List<BlockWorkout> workoutSets = new ArrayList<>(); // Упорядоченый список сетов
        for (app.workout.Workout training : myTrainings) {
            workoutSets.add(new BlockWorkout(training.getEid(), sets, countingMode, time));
        }
        return workoutSets;
    }


    public static Observable<RealmModel> observeSummaries(BaseActivity activity) throws NullPointerException {
        // The query runs only when subscribed; if no Program has aID 5, findFirst yields null and
        // RxJava signals a NullPointerException.
        return Observable.fromCallable(() -> {
            RealmQuery<Program> query = activity.getRealm().where(Program.class);
            query.equalTo("aID", 5);
            return query.findFirst();
        });
    }


    /**
     * Builds a new Program from the managed one field by field; the three list fields get whatever
     * the getters return and are not rebuilt here.
     */
    private static Program copyItem(Program item) {
        Program copy = new Program();
        copy.setAid(item.getAid());
        copy.setAlias(item.getAlias());
        copy.setTitle(item.getTitle());
        copy.setSubtitle(item.getSubtitle());
        copy.setDescription(item.getDescription());
        copy.setNote(item.getNote());
        copy.setAppConfigList(item.getAppConfigList());
        copy.setProgressList(item.getProgressList());
        copy.setSessionList(item.getSessionList());
        copy.setStatus(item.getStatus());
        return copy;
    }


    public static List<Program> copyAll(RealmResults<Program> data) {
        List<Program> copy = new ArrayList<>();
        for (Program item : data) {
            copy.add(copyItem(item));
        }
        return copy;
    }

    //Parse
    public static List<BlockWorkout> parseStructure(String structure, long wID) {
        List<BlockWorkout> series = new ArrayList<>();
        // Each entry's array index becomes its position, so "a>b>c" gives three blocks indexed 0,
        // 1 and 2.
        String[] entries = structure.split(">");
        for (int i = 0; i < entries.length; i++) {
            series.add(new BlockWorkout(entries[i],i,wID));
        }
        return series;
    }

    public static Program toUnmanaged(RealmModel realmModel) {
        return copyItem((Program)realmModel);
    }

    public static List<BlockWorkout> getSets(Workout program) {
        return parseStructure(program.getStructure(), program.getWid()); //Список подходов
    }
    public static List<Progress> getSortedEntries(RealmModel realmModel) {
        return ((Program) realmModel).getProgressList().sort("sortIndex", Sort.ASCENDING);
    }
    public static String getDurationMinutes(Workout workout) {
        long total = totalSeconds(getSets(workout));
        // The division is integer, so 119 s gives 1 minute; anything under 60 s would give 0 and
        // is shown as 1.
        int minutes = Math.round(total / 60);
        if (minutes == 0)
            minutes = 1;
        return String.valueOf(minutes);
    }
    /**
     * Unlike ensureCalories, this counts recovery blocks too; each block is truncated to whole
     * seconds before adding.
     */
    public static long totalSeconds(List<BlockWorkout> model) {
        long durationUs = 0;
        for(BlockWorkout item: model) {
            durationUs += item.getDurationUs() / 1000000;
        }
        return durationUs;
    }

    public static List<String> collectTags(Workout workout) {
        Realm db = Realm.getDefaultInstance();
        Set<String> tags = new HashSet<>();
        for (BlockWorkout item : getSets(workout)) {
            // Only exercise blocks are looked up by their exercise id; blocks whose exercise is
            // absent from the database add no names.
            if (!item.isRecovery()) {
                RealmQuery<app.workout.Workout> query = db.where(app.workout.Workout.class);
                query.equalTo("eID", item.getExerciseId());
                app.workout.Workout current = query.findFirst();
                if (current != null) {
                    tags.addAll(WorkoutListUtils.getExerciseNames(current));
                }
            }
        }
        db.close();
        return new ArrayList<>(tags);
    }
    /**
     * Joins the names with ", "; their order follows the HashSet in collectTags, so it may differ
     * between workouts with the same tags.
     */
    public static String getTagsText(Workout workout) {
        List<String> tags = collectTags(workout);
        StringBuilder textItem = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            String item = tags.get(i);
            if (i > 0) {
                textItem.append(", ");
            }
            textItem.append(item);
        }
        return textItem.toString();
    }
}
