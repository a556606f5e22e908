package net.p4p.arms.util;

import app.workout.Workout;
import app.model.layout.BlockType;
import app.model.layout.Layout;
import app.model.layout.LayoutBlock;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkoutQuery {
    /**
     * Ищет тренировку в базе. <br>
     *     Если id — ноль или тренер тренировки не найден, то ищет по уникальному идентификатору.<br>
     *         Иначе по тренеру тренировки с этим id.
     * @param workoutEid - уникальный идетификатор упражнения
     * @param id  id тренировки
     * @return {@link Layout} или null
     */
    public static Layout findWorkout(String workoutEid, long id) {
        // Lookup order: id 0 or no linked trainer goes by eid. Otherwise the trainer's key is
        // tried, then the default trainer's.
        if (id == 0) {
            return findWorkoutByEid(workoutEid);
        } else {
            // -1 means there is no Workout with this wID, or it has no user. That case falls back
            // to the eid lookup.
            long trainerId = TrainerIds.findTrainerIdForWorkout(id);
            if (trainerId != -1) {
                Realm db = Realm.getDefaultInstance();
                RealmQuery<Layout> query = db.where(Layout.class);
                // The key is "<eid>_<trainerId>", for example "w1_3". Locale.ENGLISH keeps the
                // digits ASCII.
                query.equalTo("pk", String.format(Locale.ENGLISH, "%s_%d", workoutEid, trainerId));
                Layout workout = query.findFirst();
                // If this trainer has no such layout, the default trainer's copy is used. The
                // result can still be null.
                if (workout == null) {
                    query = db.where(Layout.class);
                    query.equalTo("pk", String.format(Locale.ENGLISH, "%s_%d", workoutEid, TrainerIds.defaultTrainerId()));
                    workout = query.findFirst();
                }
                db.close();
                return workout;
            } else {
                return findWorkoutByEid(workoutEid);
            }
        }
    }

    /**
     * Ищет тренировку по уникальному идентификатору.
     * @param eid - уникальный идентификатор упражнения
     * @return {@link Layout} упражнения
     */
    private static Layout findWorkoutByEid(String eid) {
        Realm db = Realm.getDefaultInstance();
        RealmQuery<Workout> workoutQuery = db.where(Workout.class);
        workoutQuery.equalTo("eID", eid);
        // An Exercise with this eID must exist, because parent is dereferenced without a check.
        Workout parent = workoutQuery.findFirst();
        // The exercise's own user takes priority. Without one, the favourite trainer is used, or
        // else the default.
        long trainerId = TrainerIds.favoriteTrainerId();
        if (parent.getIntensity() != null) {
            trainerId = parent.getIntensity().getTid();
        }
        RealmQuery<Layout> query = db.where(Layout.class);
        query.equalTo("pk", String.format(Locale.ENGLISH, "%s_%d", eid, trainerId));
        Layout workout = query.findFirst();
        // This is the same default-trainer fallback as findWorkout.
        if (workout == null) {
            query = db.where(Layout.class);
            query.equalTo("pk", String.format(Locale.ENGLISH, "%s_%d", eid, TrainerIds.defaultTrainerId()));
            workout = query.findFirst();
        }
        db.close();
        return workout;
    }


    /**
     * Проходит по блокам простого, левого и правого типа и собирает файлы, которые нужно скачать
     * @param workout тренировка
     * @return Список файлов для скачки
     */
    public static List<String> collectSetMediaPaths(Layout workout) {
        // Only SIMPLE, LEFT and RIGHT blocks contribute. Paths keep block order and duplicates are
        // kept.
        List<String> mediaPaths = new ArrayList<>();
        for (LayoutBlock settings : workout.getBlocks()) {
            BlockType type = settings.getType();
            if (type == BlockType.SIMPLE || type == BlockType.LEFT || type == BlockType.RIGHT) {
                mediaPaths.addAll(MediaHelper.collectMediaPaths(settings));
            }
        }
        return mediaPaths;
    }
}
