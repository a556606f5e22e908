package app.network.model;

import com.google.gson.annotations.SerializedName;

import app.status.Program;
import app.network.data.entity.app.WorkoutCategory;
import app.network.data.entity.exercise.Exercise;
import app.model.item.Link;
import app.model.item.LinkGroup;
import app.network.data.entity.plan.Plan;
import app.model.user.User;
import app.network.data.entity.workout.Workout;

import java.util.List;

/**
 * Catalog data returned by the server
 */
public class WorkoutCatalog extends ExerciseMetadata {

    /**
     * These lists and the inherited metadata lists together hold one catalog response.
     */
    @SerializedName("workoutCategories")
    private List<WorkoutCategory> workoutCategories;

    @SerializedName("plans")
    private List<Plan> plans;

    @SerializedName("musicPackages")
    private List<LinkGroup> musicPackages;

    @SerializedName("musicItems")
    private List<Link> musicItems;

    @SerializedName("exercises")
    private List<Exercise> exercises;

    @SerializedName("apps")
    private List<Program> apps;

    @SerializedName("trainers")
    private List<User> trainers;

    @SerializedName("workouts")
    private List<Workout> workouts;

    /**
     * Each setter stores the given reference, so later changes to the caller's list show here.
     * Null is stored as null.
     */
    public void setApps(List<Program> list) {
        this.apps = list;
    }

    public void setExercises(List<Exercise> list) {
        this.exercises = list;
    }

    public void setMusicItems(List<Link> list) {
        this.musicItems = list;
    }

    public void setMusicPackages(List<LinkGroup> list) {
        this.musicPackages = list;
    }

    public void setPlans(List<Plan> list) {
        this.plans = list;
    }

    public void setTrainers(List<User> list) {
        this.trainers = list;
    }

    public void setWorkoutCategories(List<WorkoutCategory> list) {
        this.workoutCategories = list;
    }

    public void setWorkouts(List<Workout> list) {
        this.workouts = list;
    }
}
