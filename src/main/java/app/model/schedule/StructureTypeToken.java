/*
 * Gson type token that captures List<WeekSchedule>, letting Workout.getStructure parse its JSON
 * with the generic element type intact.
 */
package app.model.schedule;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StructureTypeToken extends TypeToken<List<WeekSchedule>> {

    //region Fields

    final Workout workout;

    //endregion


    //region Constructors

    StructureTypeToken(Workout workout) {
        this.workout = workout;
    }

    //endregion
}
