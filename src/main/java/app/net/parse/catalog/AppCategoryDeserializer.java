/*
 * Turns one JSON link object into an AppConfig and writes it to the default Realm before returning
 * it. When pk is not JSON null, its string becomes the code text. The category lookup only sees
 * rows already stored, so the category payload must be parsed and saved before this one.
 */
package app.net.parse.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.status.AppConfig;
import app.status.StatusRecord;

import app.util.RealmQueries;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Builds an AppConfig that links a stored StatusRecord, found by id_workout_category in
 * recordId, to the app id.
 */
public class AppCategoryDeserializer implements JsonDeserializer<AppConfig> {
    @Override
    public AppConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject parseObject = json.getAsJsonObject();

        Realm dbObj = Realm.getDefaultInstance();
        try {
            AppConfig appObj = new AppConfig();
            // A missing pk key makes get return a Java null, and isJsonNull then throws. The key
            // must be present even when its value is null.
            appObj.setCodeText(!parseObject.get("pk").isJsonNull() ? parseObject.get("pk").getAsString() : null);
            appObj.setCategory(RealmQueries.findFirstEqualTo(dbObj, StatusRecord.class, "recordId", parseObject.get("id_workout_category").getAsInt()));
            appObj.setAppId(parseObject.get("id_app").getAsLong());

            // SAVE RELATION VALUE
            dbObj.executeTransaction(batchRealm -> batchRealm.copyToRealmOrUpdate(appObj));
            // The caller gets the unmanaged object built here, not the copy held in Realm, so it
            // stays readable after the instance is closed below.
            return appObj;
        } finally {
            dbObj.close();
        }
    }
}
