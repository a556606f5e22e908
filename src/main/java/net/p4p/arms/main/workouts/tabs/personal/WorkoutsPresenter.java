/*
 * Loads the user's personal workouts and turns them into list rows for WorkoutsView.
 * initDisposables builds a stream from the personal workouts source through a chain of mapping
 * function objects created with this presenter and delivers the result to WorkoutsLoadSubscriber.
 * For each row list, prepareObservable queries the stored programs, keeps those tied to another
 * app flavor, and appends the ones that have a description as AppItem rows. lastWorkoutId is state
 * shared with the subscriber: it is written while workouts are mapped and read when they are
 * shown.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.text.TextUtils;

import app.status.Program;
import app.util.EnumUtils;
import io.reactivex.Observable;
import io.reactivex.Notification;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmResults;
import lib.rx.result.errors.EmptyResultException;
import lib.rx.result.mappers.NotificationMappers;
import net.p4p.arms.engine.data.providers.WorkoutConverter;
import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.workout.WorkoutType;
import net.p4p.arms.main.workouts.tabs.common.items.AppItem;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.main.workouts.tabs.common.items.ProgramItem;
import net.p4p.arms.main.workouts.tabs.common.items.SpacerItem;
import net.p4p.arms.main.workouts.tabs.p4p.AppListMapper;
import workout.Workout;

import java.util.ArrayList;
import java.util.List;

class WorkoutsPresenter extends DisposablePresenter<WorkoutsView> {
    /**
     * Holds the wid of the first workout in the latest non-empty load, and stays 0 until such a
     * load arrives.
     */
    long lastWorkoutId;

    WorkoutsPresenter(WorkoutsView view) {
        super(view);
    }

    /**
     * Provides a list with a single spacer, used when loading fails for a signed-in user, so that
     * prepareObservable still has a list to append app rows to.
     */
    final List<ListItem> buildPlaceholderItems() {
        List<ListItem> list = new ArrayList<>();
        list.add(new SpacerItem());
        return list;
    }

    /**
     * These static bridges let function objects outside the class reach the private mapping
     * methods.
     */
    public static Notification transformLoaded(WorkoutsPresenter presenter, Notification notification) {
        return presenter.mapWorkoutsResult(notification);
    }

    public static List filterOtherApps(WorkoutsPresenter presenter, List list) {
        return presenter.filterOtherAppItems(list);
    }

    /**
     * Example: signed in with [w5, w9] gives ProgramItem(w5, true) and ProgramItem(w9), and sets
     * lastWorkoutId to the wid of w5. A null or empty value becomes an EmptyResultException error,
     * and a non-next notification passes its error on.
     */
    private Notification<List<ListItem>> mapWorkoutsResult(Notification<List<Workout>> notification) {
        Throwable th;
        if (notification.isOnNext()) {
            if (notification.getValue() != null && !notification.getValue().isEmpty()) {
                List<Workout> value = notification.getValue();
                boolean flagged = false;
                // The id comes from the first element, which is also the only one that can be
                // flagged.
                lastWorkoutId = value.get(0).getWid();
                List<ListItem> items = new ArrayList<>();
                for (Workout workout : notification.getValue()) {
                    // Only the first workout is flagged, and only for a signed-in user; signed-out
                    // users get no flagged row.
                    if (this.context.isSignedIn() && !flagged) {
                        items.add(new ProgramItem(workout, true));
                        flagged = true;
                        continue;
                    }
                    items.add(new ProgramItem(workout));
                }
                return Notification.createOnNext(items);
            }
            th = new EmptyResultException("No workouts are saved");
        } else {
            th = notification.getError();
        }
        return Notification.createOnError(th);
    }

    /**
     * Adds one AppItem per program that has a non-empty description, keeping input order, and
     * mutates and returns the same list.
     */
    private List<ListItem> appendNamedItems(List<ListItem> list, List<Program> apps) {
        for (Program program : apps) {
            if (!TextUtils.isEmpty(program.getDescription())) {
                list.add(new AppItem(program));
            }
        }
        return list;
    }

    /**
     * Keeps a program only when its alias resolves to a Flavor whose package differs from
     * this app's. Programs with unresolved aliases are dropped.
     */
    private List<Program> filterOtherAppItems(List<Program> list) {
        List<Program> filtered = new ArrayList<>();
        for (Program program : list) {
            // The alias is matched case-insensitively against each Flavor's getNameAlias value.
            Flavor nameAlias = EnumUtils.fromMethodValueIgnoreCase(Flavor.class, program.getAlias(), "getNameAlias");
            if (nameAlias != null && !nameAlias.getPackageName().equals(this.context.getPackageName())) {
                filtered.add(program);
            }
        }
        return filtered;
    }

    final Observable<List<ListItem>> prepareObservable(List<ListItem> list) {
        // Because fromCallable defers its work, the program query runs again on each subscription;
        // the rows passed in are then extended with the filtered app items.
        return Observable.fromCallable(new PersonalAppsCallable(this)).map(AppListMapper.INSTANCE).map(new OtherAppsFilterFunction(this)).map(new PersonalAppItemsMapper(this, list));
    }

    public RealmResults queryApps() throws Exception {
        return this.context.getRealm().where(Program.class).findAll();
    }

    @Override
    protected void initDisposables(CompositeDisposable disposables) {
        WorkoutsLoadSubscriber loadSubscriber = new WorkoutsLoadSubscriber(this, disposables);
        disposables.add(loadSubscriber);
        // The subscriber is added to disposables before the subscribe call, so it is disposed
        // along with the other subscriptions.
        this.context.getPersonalWorkouts().asObservable().map(new WorkoutTypeFilterFunction(this)).map(PersonalWorkoutNotificationFunction.INSTANCE).map(new WorkoutConverterFunction(this)).map(new PersonalWorkoutMapper(this)).subscribe(loadSubscriber);
    }

    public List<ListItem> appendItems(List<ListItem> list, List<Program> apps) throws Exception {
        // The return value is ignored because the list is mutated in place.
        appendNamedItems(list, apps);
        return list;
    }

    public Notification filterByType(Notification notification) throws Exception {
        // Personal workouts are filtered with WorkoutType.NOT_SET as the type.
        return this.context.getWorkoutFilter().filterByType(notification, WorkoutType.NOT_SET);
    }

    public Notification convertWorkouts(Notification notification) throws Exception {
        // Each workout in the notification is converted with a WorkoutConverter built from the
        // current context.
        return NotificationMappers.convert(notification, new WorkoutConverter(this.context));
    }
}
