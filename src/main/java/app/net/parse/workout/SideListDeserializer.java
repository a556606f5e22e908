/*
 * Converts a JSON array of side entries into LayoutBlock objects and saves them in one
 * transaction. pk, image and video_loop are kept as strings or null, and side_name is mapped to a
 * BlockType. Parsing finishes before any Realm instance is opened, so a malformed element throws
 * without touching the database. An empty array yields an empty list.
 */
package app.net.parse.workout;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.model.layout.BlockType;
import app.model.layout.LayoutBlock;

import app.util.EnumUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;

public class SideListDeserializer implements JsonDeserializer<RealmList<LayoutBlock>> {
    @Override
    public RealmList<LayoutBlock> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray rawList = json.getAsJsonArray();
        RealmList<LayoutBlock> records = new RealmList<>();
        for (JsonElement element : rawList) {
            JsonObject parseObject = element.getAsJsonObject();
            JsonElement parseKey = parseObject.get("pk");
            JsonElement parseImage = parseObject.get("image");
            JsonElement parseVideo = parseObject.get("video_loop");
            LayoutBlock blockObj = new LayoutBlock();
            blockObj.setName(!parseKey.isJsonNull() ? parseKey.getAsString() : null);
            blockObj.setImageUrl(!parseImage.isJsonNull() ? parseImage.getAsString() : null);
            // video_loop is stored as the block text, because the block has no separate video
            // field set here.
            blockObj.setText(!parseVideo.isJsonNull() ? parseVideo.getAsString() : null);
            // side_name has no null check, so a JSON null there makes getAsString throw and aborts
            // the whole list.
            blockObj.setType(EnumUtils.fromName(BlockType.class, parseObject.get("side_name").getAsString()));
            records.add(blockObj);
        }
        Realm dbObj = Realm.getDefaultInstance();
        try {
            // SAVE RELATION VALUE
            dbObj.executeTransaction(batchRealm -> batchRealm.insertOrUpdate(records));
        } finally {
            dbObj.close();
        }
        return records;
    }
}
