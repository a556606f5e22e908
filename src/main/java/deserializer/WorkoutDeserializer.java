/*
 * Builds a workout.Workout from a JSON object. Status and type are converted to the enum forms the
 * model stores. Difficulty, trainer and music package are linked to rows already in the default
 * Realm through their numeric ids, so those rows must be stored before this runs. The finished
 * object is saved with copyToRealmOrUpdate, which replaces any row with the same wID.
 */
package deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;
import app.model.item.LinkGroup;
import app.model.user.User;
import app.util.EnumUtils;
import app.util.RealmQueries;

import workout.Section;
import workout.Stage;
import workout.Workout;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.Locale;

public class WorkoutDeserializer implements JsonDeserializer<Workout> {

    @Override
    public Workout deserialize(final JsonElement json, final Type typeOfT,
                               final JsonDeserializationContext context)
            throws JsonParseException {

        final JsonObject workoutView = json.getAsJsonObject();
        JsonElement id = workoutView.get("id");
        JsonElement alias = workoutView.get("alias");
        JsonElement image = workoutView.get("image");
        JsonElement imageTitle = workoutView.get("image_title");
        JsonElement icon = workoutView.get("icon");
        JsonElement title = workoutView.get("title");
        JsonElement description = workoutView.get("description");
        JsonElement structure = workoutView.get("structure");
        JsonElement status = workoutView.get("status");
        JsonElement type = workoutView.get("type");
        JsonElement difficulty = workoutView.get("difficulty");
        JsonElement trainer = workoutView.get("trainer");
        JsonElement musicPackage = workoutView.get("music_package");
        JsonElement createdDate = workoutView.get("created_date");
        JsonElement subtitle = workoutView.get("subtitle");

        // The Realm is opened before the object is built because the lookups below query it. It is
        // closed in finally even when a field fails to parse.
        Realm realm = Realm.getDefaultInstance();
        try {
            final Workout workout = new Workout();
            workout.setWid(id.getAsLong());
            workout.setAlias(!alias.isJsonNull() ? alias.getAsString() : null);
            workout.setImage(!image.isJsonNull() ? image.getAsString() : null);
            workout.setImageTitle(!imageTitle.isJsonNull() ? imageTitle.getAsString() : null);
            workout.setIcon(!icon.isJsonNull() ? icon.getAsString() : null);
            workout.setTitle(context.<LocalizedText>deserialize(title, LocalizedText.class));
            workout.setDescription(context.<LocalizedText>deserialize(description, LocalizedText.class));
            workout.setStructure(!structure.isJsonNull() ? structure.getAsString() : null);
            // The status string goes through EnumUtils to a Stage, which setStatus stores as its
            // ordinal.
            workout.setStatus(EnumUtils.fromName(Stage.class, status.getAsString()));
            // Upper-cased with the English locale so the match to Section names does not depend on
            // the device locale. "plan" gives PLAN, and a value that names no constant makes
            // valueOf throw IllegalArgumentException.
            workout.setType(Section.valueOf(type.getAsString().toUpperCase(Locale.ENGLISH)));
            workout.setDifficulty(RealmQueries.<app.workout.model.Workout>findFirstEqualTo(realm, app.workout.model.Workout.class, "dID", difficulty.getAsInt()));
            // A JSON null trainer leaves the link null; a present id is matched against the tID
            // field.
            if (!trainer.isJsonNull()) {
                workout.setTrainer(RealmQueries.<User>findFirstEqualTo(realm, User.class, "tID", trainer.getAsInt()));
            }
            if (!musicPackage.isJsonNull()) {
                workout.setLinkGroup(RealmQueries.<LinkGroup>findFirstEqualTo(realm, LinkGroup.class, "mID", musicPackage.getAsInt()));
            }
            // A null created date is stored as 0.
            workout.setCreatedDate(!createdDate.isJsonNull() ? createdDate.getAsDouble() : 0);
            workout.setSubtitle(context.<LocalizedText>deserialize(subtitle, LocalizedText.class));

            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(workout));

            return workout;
        } finally {
            realm.close();
        }
    }
}
