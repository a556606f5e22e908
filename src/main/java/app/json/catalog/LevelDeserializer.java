/*
 * Turns one JSON object into a Workout: it takes the numeric "id" and "level", reads "name" as
 * LocalizedText through the Gson context, saves the Workout in the default Realm in its own
 * transaction, and returns the unmanaged instance it built.
 */
package app.json.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;
import app.workout.model.Workout;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Deserializes a workout and stores it in Realm
 */
public class LevelDeserializer implements JsonDeserializer<Workout> {
    @SuppressWarnings("NullableProblems")
    @Override
    public Workout deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Workout workout = new Workout();
        workout.setIdValue(object.get("id").getAsLong());
        // Unlike the other catalog entries, a workout also needs a numeric "level" field, and
        // getAsLong throws if that value is not a number.
        workout.setLevel(object.get("level").getAsLong());
        workout.setTitle(context.deserialize(object.get("name"), LocalizedText.class));
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces any stored object with the same primary key, so reading
            // the same id again updates that record.
            realm.executeTransaction((r) -> r.copyToRealmOrUpdate(workout));
        } finally {
            realm.close();
        }

        return workout;
    }
}
