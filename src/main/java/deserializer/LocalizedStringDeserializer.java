/*
 * Maps a JSON object holding an id and one string per language code onto a LocalizedText. Each
 * code lands in the field of the same name. Nothing is saved here; the caller decides what happens
 * to the result.
 */
package deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;

import java.lang.reflect.Type;

public class LocalizedStringDeserializer implements JsonDeserializer<LocalizedText> {

    @Override
    public LocalizedText deserialize(final JsonElement json, final Type typeOfT,
                                     final JsonDeserializationContext context)
            throws JsonParseException {

        // Every listed key must be present. get returns null for a missing key and the isJsonNull
        // call below then throws, while a key that holds JSON null is allowed.
        JsonObject localizedString = json.getAsJsonObject();
        JsonElement id = localizedString.get("id");
        JsonElement en = localizedString.get("en");
        JsonElement es = localizedString.get("es");
        JsonElement de = localizedString.get("de");
        JsonElement fr = localizedString.get("fr");
        JsonElement it = localizedString.get("it");
        JsonElement ru = localizedString.get("ru");
        JsonElement br = localizedString.get("br");
        JsonElement cn = localizedString.get("cn");
        JsonElement jp = localizedString.get("jp");
        JsonElement ko = localizedString.get("ko");
        JsonElement pl = localizedString.get("pl");
        JsonElement tr = localizedString.get("tr");
        JsonElement ar = localizedString.get("ar");
        JsonElement da = localizedString.get("da");
        JsonElement fi = localizedString.get("fi");
        JsonElement gr = localizedString.get("gr");
        JsonElement du = localizedString.get("du");
        JsonElement hi = localizedString.get("hi");
        JsonElement sv = localizedString.get("sv");
        JsonElement nb = localizedString.get("nb");
        JsonElement ro = localizedString.get("ro");

        LocalizedText localizedText = new LocalizedText();
        // The id is required and read as a long; a JSON null id throws from getAsLong.
        localizedText.setTid(id.getAsLong());
        // Example: {"id": 7, "en": "Push", "es": null, ...} gives tid 7, en "Push" and es null.
        // The same null-to-null rule holds for each language that follows.
        localizedText.setEn(!en.isJsonNull() ? en.getAsString() : null);
        localizedText.setEs(!es.isJsonNull() ? es.getAsString() : null);
        localizedText.setDe(!de.isJsonNull() ? de.getAsString() : null);
        localizedText.setFr(!fr.isJsonNull() ? fr.getAsString() : null);
        localizedText.setIt(!it.isJsonNull() ? it.getAsString() : null);
        localizedText.setRu(!ru.isJsonNull() ? ru.getAsString() : null);
        localizedText.setBr(!br.isJsonNull() ? br.getAsString() : null);
        localizedText.setCn(!cn.isJsonNull() ? cn.getAsString() : null);
        localizedText.setJp(!jp.isJsonNull() ? jp.getAsString() : null);
        localizedText.setKo(!ko.isJsonNull() ? ko.getAsString() : null);
        localizedText.setPl(!pl.isJsonNull() ? pl.getAsString() : null);
        localizedText.setTr(!tr.isJsonNull() ? tr.getAsString() : null);
        localizedText.setAr(!ar.isJsonNull() ? ar.getAsString() : null);
        localizedText.setDa(!da.isJsonNull() ? da.getAsString() : null);
        localizedText.setFi(!fi.isJsonNull() ? fi.getAsString() : null);
        localizedText.setGr(!gr.isJsonNull() ? gr.getAsString() : null);
        localizedText.setDu(!du.isJsonNull() ? du.getAsString() : null);
        localizedText.setHi(!hi.isJsonNull() ? hi.getAsString() : null);
        localizedText.setSv(!sv.isJsonNull() ? sv.getAsString() : null);
        localizedText.setNb(!nb.isJsonNull() ? nb.getAsString() : null);
        localizedText.setRo(!ro.isJsonNull() ? ro.getAsString() : null);

        // Each call returns a fresh object, and no Realm instance is touched here.
        return localizedText;
    }
}
