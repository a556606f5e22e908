/*
 * Builds a Program from one app JSON object, then saves it to the default Realm. Nested values are
 * handed to the deserializers the Gson context has for Label, LocalizedText, Progress, Session and
 * AppConfig. All nested deserialization, including any Realm writes it makes, finishes before this
 * method opens its own instance, so this method holds no transaction while they run. Plain string
 * fields become null when their JSON value is null, and a null status falls back to BuildType.DEV.
 */
package app.net.parse.catalog;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.workout.model.LocalizedText;
import app.status.AppConfig;
import app.status.BuildType;
import app.status.Label;
import app.status.Program;
import app.status.Progress;
import app.status.Session;

import app.util.EnumUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;

public class AppDeserializer implements JsonDeserializer<Program> {
    @Override
    public Program deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject parseObject = json.getAsJsonObject();
        JsonElement parseId = parseObject.get("id");
        JsonElement parseAlias = parseObject.get("alias");
        JsonElement parseSubtitle = parseObject.get("appstore_id");
        JsonElement parseScheme = parseObject.get("url_scheme");
        JsonElement parseDescription = parseObject.get("smart_url");
        JsonElement parseLabel = parseObject.get("android_subscr");
        parseObject.get("playstore_package_name");
        JsonElement parseTitle = parseObject.get("icon");
        JsonElement parseSummary = parseObject.get("name");
        JsonElement parseProgressList = parseObject.get("workouts");
        JsonElement parseSessionList = parseObject.get("plans");
        JsonElement parseList = parseObject.get("workout_categories");
        JsonElement parseStatus = parseObject.get("status");

        Program appObj = new Program();
        appObj.setProgramIdValue(parseId.getAsLong());
        appObj.setAlias(parseAlias.getAsString());
        // appstore_id, url_scheme, smart_url and icon feed subtitle, note, description and title.
        // Each key must be present, because a missing key yields a Java null and the isJsonNull
        // call would throw.
        appObj.setSubtitle(!parseSubtitle.isJsonNull() ? parseSubtitle.getAsString() : null);
        appObj.setNote(!parseScheme.isJsonNull() ? parseScheme.getAsString() : null);
        appObj.setDescription(!parseDescription.isJsonNull() ? parseDescription.getAsString() : null);
        appObj.setTitle(!parseTitle.isJsonNull() ? parseTitle.getAsString() : null);

        // SET RELATION VALUES
        appObj.setLabel(context.deserialize(parseLabel, Label.class));
        appObj.setSummaryText(context.deserialize(parseSummary, LocalizedText.class));

        // The whole workouts and plans arrays go to the context in one call each, with only the
        // element type given. The result is used directly as the list, so the context has to turn
        // an entire array into that list.
        appObj.setProgressList(context.deserialize(parseProgressList, Progress.class));
        appObj.setSessionList(context.deserialize(parseSessionList, Session.class));
        // workout_categories is split here instead, with each element deserialized as an
        // AppConfig. An empty array gives an empty list, while a null or non-array value makes
        // getAsJsonArray throw.
        appObj.setAppConfigList(deserializeArray(AppConfig.class, parseList.getAsJsonArray(), context));
        appObj.setStatus(!parseStatus.isJsonNull() ? EnumUtils.fromName(BuildType.class, parseStatus.getAsString()) : BuildType.DEV);

        Realm dbObj = Realm.getDefaultInstance();
        try {
            // The write comes after every field and relation is set, so one transaction stores the
            // program together with its links.
            dbObj.executeTransaction(batchRealm -> batchRealm.copyToRealmOrUpdate(appObj));
        } finally {
            dbObj.close();
        }
        return appObj;
    }

    /**
     * Deserializes each array element on its own as the given type and appends the results in
     * order to a new unmanaged RealmList. Nothing is written to Realm here.
     */
    private <T> RealmList<T> deserializeArray(Class<T> type, JsonArray items, JsonDeserializationContext context) {
        RealmList<T> data = new RealmList<>();
        for (JsonElement element : items)
            data.add(context.deserialize(element, type));
        return data;
    }
}
