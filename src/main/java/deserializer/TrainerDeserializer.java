/*
 * Builds a User from a trainer JSON object, reading id and name from the top level and race and
 * gender from its nested data object. It then saves the user to the default Realm and returns the
 * unmanaged instance.
 */
package deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.model.user.Ethnicity;
import app.model.user.Gender;
import app.model.user.User;

import app.util.EnumUtils;

import io.realm.Realm;

import java.lang.reflect.Type;

public class TrainerDeserializer implements JsonDeserializer<User> {

    @Override
    public User deserialize(final JsonElement json, final Type typeOfT,
                            final JsonDeserializationContext context)
            throws JsonParseException {

        final JsonObject trainer = json.getAsJsonObject();
        JsonElement id = trainer.get("id");
        JsonElement name = trainer.get("name");
        // data must be present and must be an object, or parsing throws before any Realm work
        // starts.
        final JsonObject data = trainer.get("data").getAsJsonObject();
        JsonElement ethnicity = data.get("race");
        JsonElement gender = data.get("gender");

        final User trainerItem = new User();
        trainerItem.setTid(id.getAsLong());
        trainerItem.setName(!name.isJsonNull() ? name.getAsString() : null);
        // Only a missing race key takes the UNKNOWN fallback, which is passed as its lower-cased
        // name. A race that holds JSON null still throws from getAsString.
        Ethnicity eth = EnumUtils.fromName(Ethnicity.class, ethnicity != null ? ethnicity.getAsString() : Ethnicity.UNKNOWN.name().toLowerCase());
        trainerItem.setEthnicity(eth);
        trainerItem.setGenderType(EnumUtils.fromName(Gender.class, gender.getAsString()));

        // The Realm is opened only after the user is fully built, and it is closed in finally even
        // when the save fails.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(trainerItem));
        } finally {
            realm.close();
        }

        return trainerItem;
    }
}
