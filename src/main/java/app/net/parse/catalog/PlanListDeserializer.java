/*
 * Converts a JSON array of plan entries into Session objects, links each to a stored plan Workout
 * found by pID, and saves the whole list in one transaction. A single Realm instance serves every
 * lookup and the final write, and the finally block closes it. An empty array produces an empty
 * list.
 */
package app.net.parse.catalog;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.status.Session;
import app.model.schedule.PlanStatus;
import app.model.schedule.Workout;

import app.util.EnumUtils;
import app.util.RealmQueries;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;

public class PlanListDeserializer implements JsonDeserializer<RealmList<Session>> {
    @Override
    public RealmList<Session> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray rawList = json.getAsJsonArray();

        Realm dbObj = Realm.getDefaultInstance();
        try {
            RealmList<Session> records = new RealmList<>();
            for (JsonElement element : rawList) {
                JsonObject parseObject = element.getAsJsonObject();
                Session srcObj = new Session();
                srcObj.setCodeText(!parseObject.get("pk").isJsonNull() ? parseObject.get("pk").getAsString() : null);
                // id_plan only resolves to a Workout already saved in Realm, so plans must be
                // stored before this list is parsed.
                srcObj.setBadge(RealmQueries.findFirstEqualTo(dbObj, Workout.class, "pID", parseObject.get("id_plan").getAsInt()));
                srcObj.setSortOrder(parseObject.get("sort_order").getAsInt());
                srcObj.setStatus(EnumUtils.fromName(PlanStatus.class, parseObject.get("status").getAsString()));
                // Only the value 1 counts as locked; 0, 2 or any other number gives false.
                srcObj.setLocked(parseObject.get("locked").getAsInt() == 1);
                // new_until_date and featured_until_date become the start and finish times as
                // plain numbers. A JSON null in either makes getAsLong throw.
                srcObj.setStartedAt(parseObject.get("new_until_date").getAsLong());
                srcObj.setFinishedAt(parseObject.get("featured_until_date").getAsLong());
                records.add(srcObj);
            }
            // insertOrUpdate writes copies and leaves these objects unmanaged, so the returned
            // list stays usable after the instance closes.
            dbObj.executeTransaction(batchRealm -> batchRealm.insertOrUpdate(records));
            return records;
        } finally {
            dbObj.close();
        }
    }
}
