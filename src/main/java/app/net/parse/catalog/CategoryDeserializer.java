/*
 * Parses one category object into a StatusRecord and saves it to the default Realm at once: id
 * becomes the record id, and the name value goes to the context as LocalizedText. Other parsers
 * look categories up by recordId in Realm, so this save must come before those lookups.
 */
package app.net.parse.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.status.StatusRecord;

import app.workout.model.LocalizedText;

import io.realm.Realm;

import java.lang.reflect.Type;

public class CategoryDeserializer implements JsonDeserializer<StatusRecord> {
    @Override
    public StatusRecord deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The instance is opened before parsing and closed after the save, or after a failure.
        Realm dbObj = Realm.getDefaultInstance();
        try {
            JsonObject parseObject = json.getAsJsonObject();
            StatusRecord badge  = new StatusRecord();
            JsonElement parseLabel = parseObject.get("name");
            badge.assignRecordId(parseObject.get("id").getAsLong());
            // name is passed on unchanged, JSON null included, so the title depends on what the
            // LocalizedText deserializer makes of it.
            badge.setTitle(context.deserialize(parseLabel, LocalizedText.class));

            // SAVE RELATION VALUE
            dbObj.executeTransaction(batchRealm -> batchRealm.copyToRealmOrUpdate(badge));
            return badge;
        } finally {
            dbObj.close();
        }
    }
}
