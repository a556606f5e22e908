/*
 * Turns one JSON track object into a Link, copying its id, title and url, saves it in the default
 * Realm in its own transaction, and returns the unmanaged instance. Playlist deserialization later
 * finds these stored Links by id.
 */
package app.json.playlist;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.model.item.Link;

import io.realm.Realm;

import java.lang.reflect.Type;

public class TrackDeserializer implements JsonDeserializer<Link> {
    @SuppressWarnings("NullableProblems")
    @Override
    public Link deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        JsonObject object = json.getAsJsonObject();
        JsonElement id = object.get("id");
        JsonElement title = object.get("title");
        JsonElement url = object.get("url");
        JsonElement countSteps = object.get("steps");
        JsonElement bpm = object.get("bpm");

        Link link = new Link();

        link.setIdValue(id.getAsLong());
        // JSON null title or url values become Java nulls; a missing key would give a null element
        // and throw here instead.
        link.setTitle(title.isJsonNull() ? null : title.getAsString());
        link.setUrl(url.isJsonNull() ? null : url.getAsString());

        Realm realm = Realm.getDefaultInstance();
        try {
            // copyToRealmOrUpdate replaces any stored Link with the same primary key, so a track
            // read twice keeps one record.
            realm.executeTransaction((r) -> r.copyToRealmOrUpdate(link));
        } finally {
            realm.close();
        }

        return link;
    }
}
