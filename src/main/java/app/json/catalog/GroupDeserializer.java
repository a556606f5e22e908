/*
 * Turns one JSON object into a Step: it takes the numeric "id", reads "name" as LocalizedText
 * through the Gson context, saves the Step in the default Realm in its own transaction, and
 * returns the unmanaged instance it built.
 */
package app.json.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;
import app.workout.Step;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Deserializes a step and stores it in Realm
 */
public class GroupDeserializer implements JsonDeserializer<Step> {
    @SuppressWarnings("NullableProblems")
    @Override
    public Step deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Step step = new Step();
        step.assignEid(object.get("id").getAsLong());
        step.setTitle(context.deserialize(object.get("name"), LocalizedText.class));
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces any stored object with the same primary key, so reading
            // the same id again updates that record.
            realm.executeTransaction((r) -> r.copyToRealmOrUpdate(step));
        } finally {
            // The Realm is closed in finally, so the reference is released even if the write
            // fails.
            realm.close();
        }

        return step;
    }
}
