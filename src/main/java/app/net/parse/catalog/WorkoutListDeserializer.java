/*
 * Converts a JSON array of workout entries into Progress objects and saves them in one transaction
 * on a single Realm instance. Each entry is linked to a stored workout.Workout by wID. When
 * workout_category is not JSON null, the entry is also linked to a stored StatusRecord by
 * recordId, so workouts and categories must already be in Realm. The other fields are plain
 * numbers, a status name and a lock flag.
 */
package app.net.parse.catalog;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.status.Progress;
import app.status.StatusRecord;

import app.util.EnumUtils;
import app.util.RealmQueries;

import workout.Stage;
import workout.Workout;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;

public class WorkoutListDeserializer implements JsonDeserializer<RealmList<Progress>> {
    @Override
    public RealmList<Progress> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray rawList = json.getAsJsonArray();

        Realm dbObj = Realm.getDefaultInstance();
        try {
            RealmList<Progress> records = new RealmList<>();
            for (JsonElement element : rawList) {
                JsonObject parseObject = element.getAsJsonObject();
                // A missing workout_category key yields a Java null here, and the isJsonNull call
                // further down then throws.
                JsonElement parseCategory = parseObject.get("workout_category");
                Progress srcObj = new Progress();
                srcObj.setCodeText(!parseObject.get("pk").isJsonNull() ? parseObject.get("pk").getAsString() : null);
                srcObj.setSnapshot(RealmQueries.findFirstEqualTo(dbObj, Workout.class, "wID", parseObject.get("id_workout").getAsInt()));
                srcObj.setPosition(parseObject.get("sort_order").getAsLong());
                srcObj.setStatus(EnumUtils.fromName(Stage.class, parseObject.get("status").getAsString()));
                // locked becomes the completed flag, which is true only for the value 1.
                srcObj.setCompleted(parseObject.get("locked").getAsInt() == 1);
                srcObj.setCreatedAt(parseObject.get("new_until_date").getAsLong());
                srcObj.setUpdatedAt(parseObject.get("featured_until_date").getAsLong());
                // coming_soon_date is read as a plain number like the two dates above. None of the
                // three dates may be JSON null.
                srcObj.setExpiresAt(parseObject.get("coming_soon_date").getAsLong());
                // A JSON null workout_category leaves the category null. Otherwise it is looked up by
                // recordId.
                srcObj.setCategory(parseCategory.isJsonNull() ? null : RealmQueries.findFirstEqualTo(dbObj, StatusRecord.class, "recordId", parseCategory.getAsInt()));
                records.add(srcObj);
            }
            dbObj.executeTransaction(batchRealm -> batchRealm.insertOrUpdate(records));
            return records;
        } finally {
            dbObj.close();
        }
    }
}
