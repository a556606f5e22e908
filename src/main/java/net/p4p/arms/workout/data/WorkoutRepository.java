package net.p4p.arms.workout.data;

import lib.rx.result.errors.EmptyResultException;

import io.reactivex.Notification;
import io.reactivex.Observable;

import io.realm.RealmQuery;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import app.model.item.LinkGroup;
import workout.Schedule;
import workout.Workout;
import net.p4p.arms.engine.data.providers.WorkoutConverter;
import net.p4p.arms.media.WorkoutMusicHelper;
import net.p4p.arms.auth.repository.UserWorkoutStoreHolder;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.firebase.models.workout.WorkoutType;

/**
 * Acts as a repository handler to load, filter, convert and set workouts properly.
 */
public class WorkoutRepository {

    /**
     * Hold a reference to the base activity.
     */
    private BaseActivity context;

    /**
     * Constructor for the repository.
     *
     * @param context The base activity context.
     */
    public WorkoutRepository(BaseActivity context) {
        this.context = context;
    }

    /**
     * Ids above 1000 are CUSTOM and all others are P4P, e.g. 1000 is P4P and 1001 is CUSTOM.
     */
    private Schedule resolveWorkoutSource(long id){
        if (id > 1000) {
            return Schedule.CUSTOM;
        } else {
            return Schedule.P4P;
        }
    }

    /**
     * Attempts to filter workouts based on a {@link WorkoutType}.
     *
     * @param workoutMap The map of workouts to filter.
     * @param type       The type to filter the workouts by.
     * @return A filtered {@link Notification} object.
     * @see WorkoutType
     */
    public Notification<Map<String, UserWorkout>> filterByType(Notification<Map<String, UserWorkout>> workoutMap, WorkoutType type) {
        if (workoutMap.isOnNext()) {
            if (workoutMap.getValue() !=null) {
                // Removals happen on this copy, which allows removing while iterating and leaves
                // the caller's map unchanged. Null keys or values throw NullPointerException here.
                Map<String, UserWorkout> workouts = new ConcurrentHashMap<>(workoutMap.getValue());
                for (Map.Entry<String, UserWorkout> entry : workouts.entrySet()) {
                    // Keys must parse as longs, or NumberFormatException is thrown. The id is set
                    // on the shared UserWorkout objects, not on copies.
                    entry.getValue().setUserWorkoutId(Long.parseLong(entry.getKey()));
                    switch (type) {
                        // DEFAULT_WORKOUT removes Monday workouts, MONDAY_WORKOUT keeps only them,
                        // and any other type keeps every entry.
                        case DEFAULT_WORKOUT:
                            if (entry.getValue().getType() != WorkoutType.MONDAY_WORKOUT) {
                                continue;
                            }
                            break;
                        case MONDAY_WORKOUT:
                            if (entry.getValue().getType() == WorkoutType.MONDAY_WORKOUT) {
                                continue;
                            }
                            break;
                        default:
                            continue;
                    }
                    workouts.remove(entry.getKey());
                }
                // TreeMap orders the string keys lexically, so "10" sorts before "9".
                return Notification.createOnNext(new TreeMap<>(workouts));
            } else {
                return Notification.createOnError(new EmptyResultException("No workouts are saved"));
            }
        } else {
            // When isOnNext() is false, the error from the input is passed on unchanged.
            return Notification.createOnError(workoutMap.getError());
        }
    }

    /**
     * Fetches a workout based on the wID integer value.
     *
     * @param wID The id of the workout.
     * @return The converted workout object.
     * @see Workout
     * @see WorkoutConverter
     */
    public Observable<Workout> fetchWorkout(final long wID) {
        // resolveWorkoutSource returns only P4P or CUSTOM, so the default branch is never reached.
        switch (resolveWorkoutSource(wID)) {
            case P4P:
                // Nothing is loaded in this method; loadWorkout runs only when
                // CallableFetch.call() runs.
                return Observable.fromCallable(new CallableFetch(this,wID));
            case CUSTOM:
                WorkoutConverter converter = new WorkoutConverter(context);
                // User workouts are unwrapped to their map, then looked up by the id as a string
                // and converted.
                return context.getPersonalWorkouts().asObservable().map(MapValueFunction.INSTANCE).map(new WorkoutMapFunction(converter, wID));
            default:
                return Observable.empty();
        }
    }

    /**
     * Loads a workout based on the wID integer value.
     *
     * @param wID The id of the workout.
     * @return A workout object to use in local use cases.
     * @see Workout
     */
    public Workout loadWorkout(long wID) throws Exception{
        RealmQuery query = context.getRealm().where(Workout.class);
        query.equalTo("wID", Long.valueOf(wID));
        Workout workout = (Workout) query.findFirst();

        // A music package id of 0 means none; a placeholder LinkGroup with id 0 is set instead of
        // leaving the link group unset.
        long musicPackageId = WorkoutMusicHelper.getMusicPackageId(wID);
        Workout copy = new Workout(workout);
        if (musicPackageId != 0) {
            RealmQuery linkGroupQuery = context.getRealm().where(LinkGroup.class);
            linkGroupQuery.equalTo("mID", Long.valueOf(musicPackageId));
            LinkGroup linkGroup = (LinkGroup) linkGroupQuery.findFirst();
            // The link group is set on the new Workout built from the query result, not on the
            // queried object.
            copy.setLinkGroup(linkGroup);
        } else {
            LinkGroup linkGroup = new LinkGroup();
            linkGroup.setIdValue(0);
            copy.setLinkGroup(linkGroup);
        }
        return copy;
    }
}
