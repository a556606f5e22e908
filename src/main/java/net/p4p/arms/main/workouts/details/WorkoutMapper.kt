/*
 * For each workout, getSets gives its blocks; recoveries are dropped and each remaining exercise
 * id is looked up by eID in the Realm of the presenter's context. Ids with no stored exercise are
 * skipped, so an inner list can be shorter than the workout's non-recovery blocks, or empty.
 */
package net.p4p.arms.main.workouts.details

import app.workout.Workout as Exercise
import io.reactivex.functions.Function
import net.p4p.arms.util.WorkoutCalculator
import workout.Workout

/**
 * Maps each catalog workout to the exercises of its blocks (recoveries left out).
 */
internal class WorkoutMapper(private val presenter: WorkoutDetailsPresenter) : Function<List<Workout>, List<List<Exercise>>> {
    override fun apply(workouts: List<Workout>): List<List<Exercise>> = workouts.map { workout ->
        WorkoutCalculator.getSets(workout).filter { !it.isRecovery }.mapNotNull {
            presenter.context.realm.where(Exercise::class.java).equalTo("eID", it.exerciseId).findFirst()
        }
    }
}
