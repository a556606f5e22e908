/*
 * For each element, reads pk, muscle and amount, builds a Measurement and adds it to an unmanaged
 * list. It then writes the whole list in one transaction and returns it. Each element opens and
 * closes its own Realm instance for the badge lookup, and a separate instance is opened for the
 * final write. An empty array gives an empty list.
 */
package app.net.parse.workout;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.Badge;
import app.workout.Measurement;

import app.util.RealmQueries;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.lang.reflect.Type;

/**
 * Turns a muscle_list array into Measurement records, each linked to a stored Badge by badgeId.
 */
public class MuscleListDeserializer implements JsonDeserializer<List<Measurement>> {
    @Override
    public List<Measurement> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray rawList = json.getAsJsonArray();
        RealmList<Measurement> records = new RealmList<>();
        for (JsonElement element : rawList) {
            JsonObject parseObject = element.getAsJsonObject();
            JsonElement parseKey = parseObject.get("pk");
            JsonElement parseMuscle = parseObject.get("muscle");
            JsonElement parseAmount = parseObject.get("amount");
            try (Realm dbObj = Realm.getDefaultInstance()) {
                Measurement musObj = new Measurement();
                musObj.assignLabel(!parseKey.isJsonNull() ? parseKey.getAsString() : null);
                // Copied out of the instance, which closes before the save and the caller's reads.
                Badge unit = RealmQueries.findFirstEqualTo(dbObj,Badge.class, "badgeId", parseMuscle.getAsInt());
                musObj.setUnit(unit != null ? dbObj.copyFromRealm(unit) : null);
                // A JSON null amount is stored as 0, so a null amount and a real zero look the
                // same afterwards.
                musObj.setValue(!parseAmount.isJsonNull() ? parseAmount.getAsLong() : 0L);
                records.add(musObj);
            }
        }
        Realm dbObj = Realm.getDefaultInstance();
        // SAVE RELATION VALUE
        try {
            // The list stays unmanaged after the write, so the caller gets plain objects that
            // outlive the closed instance.
            dbObj.executeTransaction(batchRealm -> batchRealm.insertOrUpdate(records));
        } finally {
            dbObj.close();
        }
        return records;
    }
}
