/*
 * Turns one JSON object into a Tag: it takes the numeric "id", reads "name" as LocalizedText
 * through the Gson context, saves the Tag in the default Realm in its own transaction, and returns
 * the unmanaged instance it built.
 */
package app.json.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;
import app.workout.Tag;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Deserializes a tag and stores it in Realm
 */
public class CategoryDeserializer implements JsonDeserializer<Tag> {
    @SuppressWarnings("NullableProblems")
    @Override
    public Tag deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        Tag tag = new Tag();
        tag.assignEid(object.get("id").getAsLong());
        tag.setTitle(context.deserialize(object.get("name"), LocalizedText.class));
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces any stored object with the same primary key, so reading
            // the same id again updates that record instead of adding a second one.
            realm.executeTransaction((r) -> r.copyToRealmOrUpdate(tag));
        } finally {
            // Closing in finally releases this call's Realm reference even when the transaction
            // throws.
            realm.close();
        }

        return tag;
    }
}
