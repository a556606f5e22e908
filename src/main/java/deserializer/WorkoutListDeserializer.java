/*
 * Assembles a WorkoutCatalog from one JSON object that holds a named array per entity type. Each
 * array element is deserialized through the context, so the adapters registered for those types
 * run. The lists are parsed in a fixed order, which matters where an adapter reads rows that an
 * earlier adapter stored.
 */
package deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.Group;
import app.status.Program;
import app.status.StatusRecord;
import app.workout.Badge;
import app.workout.Step;
import app.workout.Tag;
import app.model.item.Link;
import app.model.item.LinkGroup;
import app.model.user.User;
import workout.Workout;
import app.network.model.WorkoutCatalog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WorkoutListDeserializer implements JsonDeserializer<WorkoutCatalog> {

    /**
     * Returns a new list in array order. An empty array gives an empty list, and a failing element
     * stops the whole parse.
     */
    private <T> List<T> parseList(Class<T> type, JsonArray array, JsonDeserializationContext context) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(context.<T>deserialize(element, type));
        }
        return list;
    }

    @Override
    public WorkoutCatalog deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject catalogObject = json.getAsJsonObject();

        WorkoutCatalog catalog = new WorkoutCatalog();
        // Each key must exist and hold an array; a missing key or a non-array value throws.
        catalog.setCategories(parseList(Tag.class, catalogObject.get("categories").getAsJsonArray(), context));
        // Four classes named Workout are used in this method, told apart by package. Difficulties,
        // exercises, workouts and plans each use a different one.
        catalog.setDifficulties(parseList(app.workout.model.Workout.class, catalogObject.get("difficulties").getAsJsonArray(), context));
        catalog.setEquipment(parseList(Group.class, catalogObject.get("equipment").getAsJsonArray(), context));
        catalog.setMuscles(parseList(Badge.class, catalogObject.get("muscles").getAsJsonArray(), context));
        catalog.setTypes(parseList(Step.class, catalogObject.get("types").getAsJsonArray(), context));
        catalog.setTrainers(parseList(User.class, catalogObject.get("trainers").getAsJsonArray(), context));
        catalog.setExercises(parseList(app.workout.Workout.class, catalogObject.get("exercises").getAsJsonArray(), context));
        catalog.setMusicItems(parseList(Link.class, catalogObject.get("musicItems").getAsJsonArray(), context));
        catalog.setMusicPackages(parseList(LinkGroup.class, catalogObject.get("musicPackages").getAsJsonArray(), context));
        // Parsed after difficulties, trainers and music packages, whose rows WorkoutDeserializer
        // looks up in Realm by id when it links a workout.
        catalog.setWorkouts(parseList(Workout.class, catalogObject.get("workouts").getAsJsonArray(), context));
        // The apps link stored workouts, plans and workout categories, so those are parsed first.
        catalog.setPlans(parseList(app.model.schedule.Workout.class, catalogObject.get("plans").getAsJsonArray(), context));
        catalog.setWorkoutCategories(parseList(StatusRecord.class, catalogObject.get("workoutCategories").getAsJsonArray(), context));
        catalog.setApps(parseList(Program.class, catalogObject.get("apps").getAsJsonArray(), context));

        return catalog;
    }
}
