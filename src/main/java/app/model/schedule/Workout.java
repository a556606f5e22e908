/*
 * Realm-persisted workout keyed by a long id, with localized title, description and summary, an
 * image reference and a schedule structure kept as a JSON string. getStructure parses that string
 * with Gson on each call into WeekSchedule objects, using StructureTypeToken to keep the list's
 * element type.
 */
package app.model.schedule;

import app.workout.model.LocalizedText;

import com.google.gson.Gson;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Type;
import java.util.List;

@RealmClass
public class Workout implements RealmModel {

    //region Fields

    @PrimaryKey
    long pID;

    LocalizedText title;
    String image;
    LocalizedText description;
    LocalizedText summary;
    String structure;

    //endregion


    //region Getters/Setters

    public long getId() {
        return pID;
    }

    public String getImage() {
        return image;
    }

    public LocalizedText getDescription() {
        return description;
    }

    // The structure is stored as a JSON array of week schedules
    public List<WeekSchedule> getStructure() {
        // A new parse on every call, so the returned list is detached from the stored string and
        // changing it does not change structure.
        Gson gson = new Gson();
        Type listType = new StructureTypeToken(this).getType();
        // Gson returns null when structure is null, so callers must handle a null list; malformed
        // JSON throws instead.
        List<WeekSchedule> yourClassList = (List<WeekSchedule>) gson.fromJson(structure, listType);
        return yourClassList;
    }

    public LocalizedText getTitle() {
        return title;
    }

    public void setId(long value) {
        pID = value;
    }

    public void setTitle(LocalizedText title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(LocalizedText description) {
        this.description = description;
    }

    public void setSummary(LocalizedText summary) {
        this.summary = summary;
    }

    /**
     * Expected as a JSON array of week objects whose keys match WeekSchedule's fields, e.g.
     * [{"week":1,"mon":5}].
     */
    public void setStructure(String structure) {
        this.structure = structure;
    }

    //endregion
}
