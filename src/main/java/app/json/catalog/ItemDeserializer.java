/*
 * Turns one JSON object into a Group: it takes the numeric "id", reads "name" as LocalizedText
 * through the Gson context, saves the Group in the default Realm in its own transaction, and
 * returns the unmanaged instance it built.
 */
package app.json.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.Group;
import app.workout.model.LocalizedText;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Deserializes a group and stores it in Realm
 */
public class ItemDeserializer implements JsonDeserializer<Group> {
    @SuppressWarnings("NullableProblems")
    @Override
    public Group deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Group group = new Group();
        group.setGroupIdValue(object.get("id").getAsLong());
        group.setTitle(context.deserialize(object.get("name"), LocalizedText.class));
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces any stored object with the same primary key, so reading
            // the same id again updates that record.
            realm.executeTransaction((r) -> r.copyToRealmOrUpdate(group));
        } finally {
            // The Realm is closed in finally, so the reference is released even if the write
            // fails.
            realm.close();
        }

        return group;
    }
}
