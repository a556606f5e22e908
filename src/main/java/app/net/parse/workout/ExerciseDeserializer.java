/*
 * Resolves relations in three ways before saving in one transaction. Difficulty and trainer are
 * single-id lookups against stored rows. Steps, tags and groups are id-list lookups through
 * RealmQueries.findAllIn. muscle_list, trainers_media and the text fields are parsed through the
 * Gson context. The Realm instance stays open across all of this and is closed in the finally
 * block. Nested deserializers that open the default instance on the same thread share this
 * reference-counted Realm, and any writes they make end before this method starts its own
 * transaction.
 */
package app.net.parse.workout;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.model.layout.Layout;
import app.model.user.User;

import app.workout.model.Group;
import app.workout.BuildStage;
import app.workout.CountingMode;
import app.workout.DisplayMode;
import app.workout.Workout;
import app.workout.Measurement;
import app.workout.Step;
import app.workout.Tag;

import app.workout.model.LocalizedText;

import app.util.EnumUtils;
import app.util.RealmQueries;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Deserializes an exercise JSON entity, resolving its relations to stored DB objects, and saves it.
 */
public class ExerciseDeserializer implements JsonDeserializer<Workout> {
    @Override
    public Workout deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject parseObject = json.getAsJsonObject();
        JsonElement parseEid = parseObject.get("internal_id");
        parseObject.get("image");
        JsonElement parseStatus = parseObject.get("status");
        JsonElement parseDifficulty = parseObject.get("difficulty");
        JsonElement parseCounting = parseObject.get("counting_type");
        JsonElement parseDuration = parseObject.get("steps");
        JsonElement parseIsDone = parseObject.get("is_slow_count");
        JsonElement parseDisplay = parseObject.get("side_type_name");
        JsonElement parseInstruction = parseObject.get("type_list");
        JsonElement parseType = parseObject.get("category_list");
        JsonElement parseGroup = parseObject.get("equipment_list");
        JsonElement parseMeasurement = parseObject.get("muscle_list");
        JsonElement parseWarmUp = parseObject.get("instructions_list");
        JsonElement parseCoolDown = parseObject.get("common_mistakes_list");
        JsonElement parseExerciseName  = parseObject.get("title");
        JsonElement parseVoiceName  = parseObject.get("audio_title");
        JsonElement parseDescription  = parseObject.get("description");
        JsonElement parseVideo1Url  = parseObject.get("youtube_link");
        JsonElement parseVideo2Url  = parseObject.get("youtube_special_link");
        JsonElement parseVideo3Url  = parseObject.get("vimeo_link");
        JsonElement parseCategoryList = parseObject.get("trainers_media");
        JsonElement parseCreator = parseObject.get("trainer");

        Realm dbObj = Realm.getDefaultInstance();
        try {
            Workout wObj = new Workout();
            wObj.updateEid(!parseEid.isJsonNull() ? parseEid.getAsString() : null);
            wObj.setStatus(EnumUtils.fromName(BuildStage.class, parseStatus.getAsString()));
            // difficulty is matched against dID on stored app.workout.model.Workout rows, which is
            // a different class from the app.workout.Workout built here.
            wObj.setDifficulty(RealmQueries.findFirstEqualTo(dbObj, app.workout.model.Workout.class, "dID", parseDifficulty.getAsInt()));
            wObj.setCountingMode(EnumUtils.fromMethodValueIgnoreCase(CountingMode.class, parseCounting.getAsString(), "getCountingName"));
            wObj.setDuration(parseDuration.getAsLong());
            // Any nonzero is_slow_count, such as 2, sets the done flag. The catalog parsers'
            // locked checks differ, because they need exactly 1.
            wObj.setDone(parseIsDone.getAsInt() != 0);
            wObj.setDisplayMode(EnumUtils.fromName(DisplayMode.class, parseDisplay.getAsString()));
            // type_list, category_list and equipment_list must be JSON arrays, since
            // getAsJsonArray throws on null or non-array values. Their ids are resolved against
            // eid on Step and Tag and against groupId on Group.
            wObj.assignSteps(RealmQueries.findAllIn(dbObj, Step.class, "eid", parseInstruction.getAsJsonArray()));
            wObj.assignTags(RealmQueries.findAllIn(dbObj, Tag.class, "eid", parseType.getAsJsonArray()));
            wObj.assignRelatedWorkouts(RealmQueries.findAllIn(dbObj, Group.class, "groupId", parseGroup.getAsJsonArray()));
            // muscle_list is passed whole with the element type Measurement, and the result is
            // assigned as the measurement list, so the context must turn the entire array into
            // that list.
            wObj.assignMeasurements(context.deserialize(parseMeasurement, Measurement.class));
            // Eight values are each parsed as LocalizedText and assigned in this order.
            // instructions_list, common_mistakes_list, title, audio_title, description,
            // youtube_link, youtube_special_link and vimeo_link go to hero image, warmup,
            // cooldown, cover image, thumbnail, banner image, outro and summary image.
            wObj.setHeroImage(context.deserialize(parseWarmUp, LocalizedText.class));
            wObj.setWarmup(context.deserialize(parseCoolDown, LocalizedText.class));
            wObj.setCooldown(context.deserialize(parseExerciseName, LocalizedText.class));
            wObj.setCoverImage(context.deserialize(parseVoiceName, LocalizedText.class));
            wObj.setThumbnail(context.deserialize(parseDescription, LocalizedText.class));
            wObj.setBannerImage(context.deserialize(parseVideo1Url, LocalizedText.class));
            wObj.setOutro(context.deserialize(parseVideo2Url, LocalizedText.class));
            wObj.setSummaryImage(context.deserialize(parseVideo3Url, LocalizedText.class));
            // trainers_media goes to the context as Layout, and the result is assigned as the type
            // list, so the context must return a list for the array.
            wObj.assignTypes(context.deserialize(parseCategoryList, Layout.class));
            // trainer may be JSON null; then no lookup runs, and intensity keeps whatever a new
            // Workout starts with.
            if (!parseCreator.isJsonNull())
                wObj.setIntensity(RealmQueries.findFirstEqualTo(dbObj, User.class,"tID", parseCreator.getAsInt()));

            // SAVE RELATION VALUE
            dbObj.executeTransaction(batchRealm -> batchRealm.copyToRealmOrUpdate(wObj));
            return wObj;
        } finally {
            dbObj.close();
        }
    }
}
