/*
 * Turns a JSON plan object into a schedule Workout and saves it to the default Realm. Its three
 * text fields are filled through the context, so the registered LocalizedText adapter runs for
 * each of them. The object returned is the one built here, not the managed copy that Realm
 * creates.
 */
package deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;
import app.model.schedule.Workout;

import io.realm.Realm;

import java.lang.reflect.Type;

public class ImageDeserializer implements JsonDeserializer<Workout> {

    @Override
    public Workout deserialize(final JsonElement json, final Type typeOfT,
                            final JsonDeserializationContext context)
            throws JsonParseException {

        final JsonObject workoutView = json.getAsJsonObject();
        JsonElement id = workoutView.get("id");
        JsonElement image = workoutView.get("image");
        JsonElement structure = workoutView.get("structure");
        JsonElement title = workoutView.get("title");
        JsonElement summary = workoutView.get("subtitle");
        JsonElement description = workoutView.get("description");

        // The Realm is opened before the object is built and closed in finally, so it is released
        // even when a missing field makes parsing throw.
        Realm realm = Realm.getDefaultInstance();
        try {
            final Workout workout = new Workout();
            workout.setId(id.getAsInt());
            // Only image may be JSON null; id and structure must be present and non-null.
            workout.setImage(!image.isJsonNull() ? image.getAsString() : null);
            workout.setStructure(structure.getAsString());
            workout.setTitle(context.<LocalizedText>deserialize(title, LocalizedText.class));
            workout.setSummary(context.<LocalizedText>deserialize(summary, LocalizedText.class));
            workout.setDescription(context.<LocalizedText>deserialize(description, LocalizedText.class));

            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(workout));

            return workout;
        } finally {
            realm.close();
        }
    }
}
