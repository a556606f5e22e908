package net.p4p.arms.util;

import android.preference.PreferenceManager;

import workout.Workout;
import io.realm.Realm;
import io.realm.RealmQuery;

import net.p4p.arms.CategoryApp;

public class TrainerIds {
    /**
     * Получает тренера, которого установил юзер в настройках, иначе тренера по умолчанию
     * @return id в базе
     */
    public static long favoriteTrainerId() {
        // 0 marks an unset preference, so a stored 0 also falls back to the default trainer.
        long trainerId = PreferenceManager.getDefaultSharedPreferences(CategoryApp.context).getLong("fav_trainer", 0);
        return  trainerId == 0 ?  defaultTrainerId() : trainerId;
    }

    /**
     * Получает тренера по умолчанию
     * @return id в базе
     */
    public static long defaultTrainerId() {
        return 1L;
    }

    /**
     * Ищет, с каким тренером связана тренировка, если нет — возвращает -1
     * @param id id тренировки
     * @return id в базе
     */
    public static long findTrainerIdForWorkout(long id) {
        // -1 is the unlinked result: no Workout with this wID, or one without a user.
        long trainerId = -1;
        Realm db = Realm.getDefaultInstance();
        RealmQuery<Workout> query = db.where(Workout.class);
        query.equalTo("wID", id);
        Workout exercise = query.findFirst();
        if (exercise != null && exercise.getTrainer() != null) {
            trainerId = exercise.getTrainer().getTid();
        }
        // Only the primitive tid is read before closing, so the returned value does not depend on
        // the open instance.
        db.close();
        return trainerId;
    }
}
