/*
 * Converts a JSON array of trainer media entries into Layout objects and saves the list in one
 * transaction. Each Layout is linked to a stored User found by tID and holds blocks parsed from
 * sides_data through the Gson context. One Realm instance covers the lookups, the nested parses
 * and the write, and the finally block closes it. Nested sides_data parsing that writes to Realm,
 * as SideListDeserializer does, finishes its transaction before this method's write begins.
 */
package app.net.parse.workout;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.model.layout.Layout;
import app.model.layout.LayoutBlock;
import app.model.user.User;

import app.util.RealmQueries;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;

public class TrainerListDeserializer implements JsonDeserializer<RealmList<Layout>> {
    @Override
    public RealmList<Layout> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray rawList = json.getAsJsonArray();
        Realm dbObj = Realm.getDefaultInstance();
        try {
            RealmList<Layout> categoryList = new RealmList<>();
            for (JsonElement element : rawList) {
                JsonObject parseObject = element.getAsJsonObject();
                Layout trainerObj = new Layout();
                // pk feeds the name. A JSON null leaves it null.
                trainerObj.setName(!parseObject.get("pk").isJsonNull() ? parseObject.get("pk").getAsString() : null);
                // id_trainer only resolves to a User already stored, so trainers must be saved
                // before this list is parsed.
                trainerObj.setUser(RealmQueries.findFirstEqualTo(dbObj, User.class, "tID", parseObject.get("id_trainer").getAsInt()));
                // sides_data goes whole to the context with the element type LayoutBlock, and the
                // result is used as the block list.
                trainerObj.setBlocks(context.deserialize(parseObject.get("sides_data"), LayoutBlock.class));
                categoryList.add(trainerObj);
            }
            // SAVE RELATION VALUE
            dbObj.executeTransaction(batchRealm -> batchRealm.insertOrUpdate(categoryList));
            return categoryList;
        } finally {
            dbObj.close();
        }
    }
}
