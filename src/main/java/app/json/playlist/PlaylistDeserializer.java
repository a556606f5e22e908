/*
 * Builds a LinkGroup from JSON whose "rest", "misc" and "music_items" fields hold Link ids, not
 * Link objects. It looks each of those ids up among the Links already stored in the default Realm.
 * The referenced Links therefore have to be stored first, for example by the track deserializer.
 * The group is then saved in one transaction, and the Realm is closed on every path.
 */
package app.json.playlist;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.util.RealmQueries;
import app.workout.model.LocalizedText;
import app.model.item.Link;
import app.model.item.LinkGroup;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Deserializes a link group and stores it in Realm
 */
public class PlaylistDeserializer implements JsonDeserializer<LinkGroup> {
    @SuppressWarnings("NullableProblems")
    @Override
    public LinkGroup deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        JsonObject object = json.getAsJsonObject();
        JsonElement id = object.get("id");
        JsonElement restId = object.get("rest");
        JsonElement miscId = object.get("misc");
        JsonElement imageUrl = object.get("image");
        JsonElement tracks = object.get("music_items");
        JsonElement type = object.get("name");

        // The Realm is opened before the object is built because the link lookups below query it;
        // returning from inside the try still runs the close in finally.
        Realm realm = Realm.getDefaultInstance();
        try {
            LinkGroup linkGroup = new LinkGroup();
            linkGroup.setIdValue(id.getAsLong());
            // Picks the first stored Link whose mID equals the "rest" id; if no such Link is
            // stored yet, the query gives null and the slot stays empty.
            linkGroup.setFirstLink(
                    RealmQueries.findFirstEqualTo(
                            realm,
                            Link.class,
                            "mID",
                            restId.getAsInt()));
            linkGroup.setSecondLink(
                    RealmQueries.findFirstEqualTo(
                            realm,
                            Link.class,
                            "mID",
                            miscId.getAsInt()));
            // A JSON null image is stored as a Java null instead of failing in getAsString.
            linkGroup.setImageUrl(imageUrl.isJsonNull() ? null : imageUrl.getAsString());
            // Every id in "music_items" is matched against Link.mID; an empty array makes
            // findAllIn return null, not an empty list.
            linkGroup.setLinks(RealmQueries.findAllIn(
                    realm,
                    Link.class,
                    "mID",
                    tracks.getAsJsonArray()));

            linkGroup.setType(context.deserialize(type, LocalizedText.class));

            // Saving last means the group is stored with its link references already resolved, and
            // copyToRealmOrUpdate replaces any record with the same primary key.
            realm.executeTransaction((r) -> r.copyToRealmOrUpdate(linkGroup));

            return linkGroup;
        } finally {
            realm.close();
        }
    }
}
