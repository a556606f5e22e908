/*
 * Concatenates the lists in order, then distinctBy keeps the first exercise seen for each eid, so
 * [[a,b],[b,c]] gives [a,b,c].
 */
package net.p4p.arms.main.workouts.details

import app.workout.Workout as Exercise
import io.reactivex.functions.Function

/**
 * Joins the workouts' exercise lists into one list, each exercise once.
 */
internal object ExerciseListFlattener : Function<List<List<Exercise>>, List<Exercise>> {
    override fun apply(lists: List<List<Exercise>>): List<Exercise> = lists.flatten().distinctBy { it.eid }
}
