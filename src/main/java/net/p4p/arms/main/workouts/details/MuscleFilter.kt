/*
 * An exercise passes when any of its tags has an eid equal to a chosen muscle's muscleCategoryId;
 * the order is kept, and an empty muscle set passes nothing.
 */
package net.p4p.arms.main.workouts.details

import app.workout.Workout as Exercise
import io.reactivex.functions.Function
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType

/**
 * Keeps the exercises that train one of the chosen muscles.
 */
internal class MuscleFilter(private val muscles: Set<MuscleType>) : Function<List<Exercise>, List<Exercise>> {
    override fun apply(exercises: List<Exercise>): List<Exercise> = exercises.filter { exercise ->
        exercise.tags.any { tag -> muscles.any { it.muscleCategoryId == tag.eid } }
    }
}
