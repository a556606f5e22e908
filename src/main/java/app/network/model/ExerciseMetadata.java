/*
 * Holds five metadata lists of a catalog response, each bound to a JSON key, with setters but no
 * getters. WorkoutCatalog extends it with the rest of the catalog.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import app.workout.model.Group;
import app.workout.Badge;
import app.workout.Step;
import app.workout.Tag;

import java.util.List;

/**
 * Workout metadata
 */
public class ExerciseMetadata {
    /**
     * In ApiClient's Gson, every list element goes through the adapter registered for its type;
     * for Tag that is app.json.catalog.CategoryDeserializer.
     */
    @SerializedName("categories")
    private List<Tag> categories;

    /**
     * Elements are app.workout.model.Workout, parsed by LevelDeserializer, not any of the other
     * Workout classes.
     */
    @SerializedName("difficulties")
    private List<app.workout.model.Workout> difficulties;

    @SerializedName("equipment")
    private List<Group> equipment;

    @SerializedName("muscles")
    private List<Badge> muscles;

    @SerializedName("types")
    private List<Step> types;

    public void setCategories(List<Tag> list) {
        this.categories = list;
    }

    public void setDifficulties(List<app.workout.model.Workout> list) {
        this.difficulties = list;
    }

    public void setEquipment(List<Group> list) {
        this.equipment = list;
    }

    public void setMuscles(List<Badge> list) {
        this.muscles = list;
    }

    public void setTypes(List<Step> list) {
        this.types = list;
    }
}
