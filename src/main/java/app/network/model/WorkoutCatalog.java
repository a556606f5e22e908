/*
 * Extends ExerciseMetadata with eight more lists that together form the catalog the server sends,
 * again settable but not readable from outside. ApiClient's Gson registers a dedicated
 * deserializer for this class, which takes the place of Gson's default field-by-field parsing.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

import app.status.Program;
import app.status.StatusRecord;
import app.model.item.Link;
import app.model.item.LinkGroup;
import app.model.user.User;
import workout.Workout;

import java.util.List;

/**
 * Catalog data returned by the server
 */
public class WorkoutCatalog extends ExerciseMetadata {

    /**
     * StatusRecord is bound to app.net.parse.catalog.CategoryDeserializer, not the
     * app.json.catalog one used for Tag.
     */
    @SerializedName("workoutCategories")
    private List<StatusRecord> workoutCategories;

    /**
     * Plans hold app.model.schedule.Workout, the type ImageDeserializer is registered for.
     */
    @SerializedName("plans")
    private List<app.model.schedule.Workout> plans;

    @SerializedName("musicPackages")
    private List<LinkGroup> musicPackages;

    @SerializedName("musicItems")
    private List<Link> musicItems;

    /**
     * Exercises are app.workout.Workout, tied to ExerciseDeserializer.
     */
    @SerializedName("exercises")
    private List<app.workout.Workout> exercises;

    @SerializedName("apps")
    private List<Program> apps;

    @SerializedName("trainers")
    private List<User> trainers;

    /**
     * Workouts use the imported workout.Workout, tied to WorkoutDeserializer; keep the qualified
     * names apart when editing.
     */
    @SerializedName("workouts")
    private List<Workout> workouts;

    public void setApps(List<Program> list) {
        this.apps = list;
    }

    public void setExercises(List<app.workout.Workout> list) {
        this.exercises = list;
    }

    public void setMusicItems(List<Link> list) {
        this.musicItems = list;
    }

    public void setMusicPackages(List<LinkGroup> list) {
        this.musicPackages = list;
    }

    public void setPlans(List<app.model.schedule.Workout> list) {
        this.plans = list;
    }

    public void setTrainers(List<User> list) {
        this.trainers = list;
    }

    public void setWorkoutCategories(List<StatusRecord> list) {
        this.workoutCategories = list;
    }

    public void setWorkouts(List<Workout> list) {
        this.workouts = list;
    }
}
