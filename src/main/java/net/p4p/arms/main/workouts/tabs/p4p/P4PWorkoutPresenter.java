/*
 * Builds the workout tab's list and hands it to the view. loadWorkouts reads the Program rows for
 * the current flavor's app id and maps them into a list of Progress workouts. That list then
 * becomes items, grouped by category for BURN and in the suggested layout for other flavors.
 * prepareItems queries apps and filters them to other flavors' packages before adding AppItems to
 * a list. showItems passes the items, the ad decision and currentWid to the view. currentWid is
 * state shared between building and showing, so a build must run before showItems. The static call
 * helpers let the separate function classes reach the private builders.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import android.text.TextUtils;

import app.util.EnumUtils;
import app.workout.model.Workout;
import app.status.Program;
import app.status.Progress;
import app.status.StatusRecord;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.main.exercises.details.AdVisibility;
import net.p4p.arms.main.workouts.tabs.common.items.AddItem;
import net.p4p.arms.main.workouts.tabs.common.items.AppItem;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.main.workouts.tabs.common.items.WorkoutItem;
import net.p4p.arms.support.AdConfig;

class P4PWorkoutPresenter extends DisposablePresenter<P4PWorkoutView> {

    /**
     * The wid of the first WorkoutItem in the last built list. A build with no workout entries
     * leaves it unchanged, so it can hold a stale value or the initial 0.
     */
    private long currentWid;

    P4PWorkoutPresenter(P4PWorkoutView view) {
        super(view);
    }

    /**
     * Starts with an AddItem, then groups workouts by the query order of the StatusRecord rows,
     * keeping input order within each group. A workout with a null category, or a category equal
     * to no row, is left out.
     */
    private List<ListItem> buildWorkoutItems(List<Progress> workouts) {
        List<ListItem> programItems = new ArrayList<>();

        programItems.add(new AddItem());

        RealmResults<StatusRecord> categories = context.getRealm().where(StatusRecord.class)
                .findAll();

        boolean expandedAssigned = false;

        for (StatusRecord category : categories)
            for (Progress workout : workouts)
                if (workout.getCategory() != null
                        && workout.getCategory().equals(category)) {
                    // expandedAssigned only becomes true in this branch. When the view does not
                    // ask for expansion, every workout goes in collapsed.
                    if (context.shouldExpandFirstItem() && !expandedAssigned) {
                        WorkoutItem item = new WorkoutItem(workout, true);
                        // Skips an item equal to one already added.
                        if (!programItems.contains(item)) {
                            programItems.add(item);
                        }
                        expandedAssigned = true;
                    } else {
                        WorkoutItem item = new WorkoutItem(workout);
                        if (!programItems.contains(item)) {
                            programItems.add(item);
                        }
                    }
                }

        // Scanning from the start skips the leading AddItem, so currentWid becomes the first
        // listed workout's wid.
        for (ListItem item : programItems) {
            if (item instanceof WorkoutItem) {
                currentWid = ((WorkoutItem) item)
                        .getWorkout()
                        .getSnapshot()
                        .getWid();
                break;
            }
        }

        return programItems;
    }

    /**
     * fromIterable emits once per matching Program row, so each row produces its own built list.
     * No matching rows means no list is emitted.
     */
    private Observable<List<ListItem>> loadWorkouts() {
        // BURN groups workouts by category; other flavors use the suggested layout. The summary is
        // this app's record in the catalog, once the catalog holds it.
        return Observable
                .fromIterable(context.getRealm().where(Program.class)
                        .equalTo("aID", Flavor.getCurrentFlavor().getAppId()).findAll())
                .map(SummaryMapper.INSTANCE)
                .map(SummaryProgressMapper.INSTANCE)
                .map(ProgressListMapper.INSTANCE)
                .map(Flavor.BURN.isCurrentFlavor()
                        ? new BuildWorkoutItemsFunction(this)
                        : new BuildSuggestedItemsFunction(this));
    }

    // Descending order of the workouts' sort keys
    static int compareBySortKey(WorkoutItem first, WorkoutItem second) {
        // Example: when first has key 5 and second has key 2, the result is -3, so first sorts
        // ahead of second.
        return (int) (second.getWorkout().getSortKey() - first.getWorkout().getSortKey());
    }

    /**
     * These bridges take raw lists, so element types are not checked at the call.
     */
    static public List callFilterForeignPackages(P4PWorkoutPresenter presenter, List object) {
        return presenter.filterForeignPackages(object);
    }

    public static List callBuildWorkoutItems(P4PWorkoutPresenter presenter, List object) {
        return presenter.buildWorkoutItems(object);
    }

    public static List callBuildSuggestedItems(P4PWorkoutPresenter presenter, List object) {
        return presenter.buildSuggestedItems(object);
    }

    /**
     * Changes the given list in place and returns it. A Program whose description is null or empty
     * adds nothing, since TextUtils.isEmpty treats both as empty.
     */
    private List<ListItem> appendAppItems(List<ListItem> programItems, List<Program> applications) {
        for (Program program : applications) {
            if (!TextUtils.isEmpty(program.getDescription()))
                programItems.add(new AppItem(program));
        }
        return programItems;
    }

    /**
     * An entry is kept only when EnumUtils resolves its alias to a Flavor whose package differs
     * from this app's package. A null result drops the entry. Kept entries stay in input order.
     */
    private List<Program> filterForeignPackages(List<Program> applications) {
        List<Program> filtered = new ArrayList<>();
        for (Program entry : applications) {
            Flavor nameAlias =
                    EnumUtils.fromMethodValueIgnoreCase(Flavor.class,
                            entry.getAlias(), "getNameAlias");
            if (nameAlias != null && !nameAlias.getPackageName()
                    .equals(context.getPackageName()))
                filtered.add(entry);
        }
        return filtered;
    }

    /**
     * fromCallable delays the app query until subscription. Filtering runs before the append step,
     * so the appended entries are already filtered.
     */
    private Observable<List<ListItem>> prepareItems(List<ListItem> items) {
        return Observable.fromCallable(new AppsCallable(this))
                .map(AppListMapper.INSTANCE)
                .map(new ForeignPackagesFilterFunction(this))
                .map(new AppItemsFunction(this, items));
    }

    /**
     * Layout: an AddItem for ABS only, then up to three new workouts, then workouts grouped by the
     * query order of the stored Workout rows their snapshot difficulty equals.
     */
    private List<ListItem> buildSuggestedItems(List<Progress> workouts) {
        ArrayList<ListItem> programItems = new ArrayList<>();

        List<WorkoutItem> newWorkoutItems = new ArrayList<>();
        if (Flavor.ABS.isCurrentFlavor()) {
            programItems.add(new AddItem());
        }

        boolean expandedAssigned = false;

        for (Progress workout : workouts) {
            if (workout.isNew()) {
                newWorkoutItems.add(new WorkoutItem(workout));
            }
        }

        if (!newWorkoutItems.isEmpty()) {
            // Sorting happens before the cut, so the kept items are the first ones by the
            // comparator's order. The first of them is the expanded one when the view asks.
            Collections.sort(newWorkoutItems, NewWorkoutsComparator.INSTANCE);
            // When the view asks, the first new item is expanded and expandedAssigned blocks the
            // difficulty loop from expanding another. Otherwise nothing is expanded anywhere.
            expandedAssigned = context.shouldExpandFirstItem();
            newWorkoutItems.get(0).setExpanded(expandedAssigned);
            // Example: with five new workouts, the first three after sorting are kept and flagged
            // new. The other two are not in programItems, so they can reappear collapsed in a
            // difficulty group.
            int count = Math.min(newWorkoutItems.size(), 3);
            for (WorkoutItem item : newWorkoutItems.subList(0, count)) {
                item.setNew(true);
                programItems.add(item);
            }
        }

        RealmResults<Workout> difficulties = context
                .getRealm()
                .where(Workout.class)
                .findAll();

        for (Workout level : difficulties) {
            for (Progress progress : workouts) {
                // A workout whose difficulty equals no stored row only shows up if it was among
                // the kept new ones.
                if (progress
                        .getSnapshot()
                        .getDifficulty()
                        .equals(level)) {
                    if (context.shouldExpandFirstItem() && !expandedAssigned) {
                        WorkoutItem item = new WorkoutItem(progress, true);
                        // Skips workouts already shown among the new ones. Neither isNew nor the
                        // expanded flag affects equality.
                        if (!programItems.contains(item)) {
                            programItems.add(item);
                        }
                        expandedAssigned = true;
                    } else {
                        WorkoutItem item = new WorkoutItem(progress);
                        if (!programItems.contains(item)) {
                            programItems.add(item);
                        }
                    }
                }
            }
        }

        // Takes the first workout entry's wid, as buildWorkoutItems does.
        for (ListItem item : programItems) {
            if (item instanceof WorkoutItem) {
                currentWid = ((WorkoutItem) item).getWorkout().getSnapshot().getWid();
                break;
            }
        }

        return programItems;
    }

    /**
     * Returns every Program row, with no filter on app id, unlike the query in loadWorkouts.
     */
    public RealmResults queryApps() throws Exception {
        return context.getRealm()
                .where(Program.class)
                .findAll();
    }

    /**
     * Each emitted ad config reaches AdConfigConsumer together with this same disposables
     * container. Errors go to ErrorConsumer.
     */
    @Override
    public void initDisposables(CompositeDisposable disposables) {
        disposables.add(
                context.getAdProvider().observeAdConfig()
                        .subscribe(new AdConfigConsumer(this, disposables), ErrorConsumer.INSTANCE));
    }

    /**
     * Adding the subscription to the container means disposing the container cancels a load that
     * is still running.
     */
    public void loadWorkouts(CompositeDisposable disposables, AdConfig config) throws Exception {
        disposables.add(loadWorkouts()
                .subscribe(new WorkoutsLoadedConsumer(this, disposables, config)));
    }

    /**
     * Only the subscription goes into the disposables container. The config is handed on to
     * ItemsReadyConsumer.
     */
    public void loadItems(CompositeDisposable disposables, AdConfig config, List items) throws Exception {
        disposables.add(prepareItems(items)
                .subscribe(new ItemsReadyConsumer(this, config)));
    }

    /**
     * currentWid is read here, so it reflects whichever build ran last.
     */
    public void showItems(AdConfig config, List items) throws Exception {
        view.showWorkouts(
                items,
                AdVisibility.shouldShow(context, config, AdConfig.DEFAULT),
                currentWid);
    }

    /**
     * Public route to appendAppItems, which changes items in place and returns the same list.
     */
    public List addAppItems(List items, List entries) throws Exception {
        return appendAppItems(items, entries);
    }
}
