package net.p4p.arms.main.workouts.tabs.p4p;

import android.text.TextUtils;

import app.data.store.db.model.Difficulty;
import app.status.Program;
import app.status.Progress;
import app.status.StatusRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.main.exercises.details.AdVisibility;
import net.p4p.arms.main.workouts.tabs.common.items.AddItem;
import net.p4p.arms.main.workouts.tabs.common.items.AppAliasItem;
import net.p4p.arms.main.workouts.tabs.common.items.AppItem;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.main.workouts.tabs.common.items.WorkoutItem;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.util.FlavorUtils;
import net.p4p.arms.util.WorkoutCalculator;

class P4PWorkoutPresenter extends DisposablePresenter<P4PWorkoutView> {

    private long currentWid;

    P4PWorkoutPresenter(P4PWorkoutView view) {
        super(view);
    }

    /**
     * Puts an AddItem first, then workouts grouped by category in the order Realm returns
     * categories. Workouts with a null category are left out. At most one item is expanded, and
     * only when the view asks for it.
     */
    private List<ListItem> buildWorkoutItems(List<Progress> workouts) {
        List<ListItem> programItems = new ArrayList<>();

        programItems.add(new AddItem());

        RealmResults<StatusRecord> categories = Realm.getDefaultInstance().where(StatusRecord.class)
                .findAll();

        boolean expandedAssigned = false;

        for (StatusRecord category : categories)
            for (Progress workout : workouts)
                if (workout.getCategory() != null
                        && workout.getCategory().equals(category)) {
                    if (context.shouldExpandFirstItem() && !expandedAssigned) {
                        WorkoutItem item = new WorkoutItem(workout, true);
                        // Skips an item equal to one already added; equality includes the expanded
                        // flag.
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

        // Takes the first workout entry's wid; with no workout entry, currentWid keeps its
        // previous value.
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

    private f.c.o<List<ListItem>> loadWorkouts() {
        // BURN groups workouts by category; other flavors use the suggested layout.
        return WorkoutCalculator
                .observeSummaries(context)
                .a(SummaryMapper.INSTANCE)
                .a(SummaryProgressMapper.INSTANCE)
                .a(ProgressListMapper.INSTANCE)
                .a(Flavor.BURN.isCurrentFlavor()
                        ? new BuildWorkoutItemsFunction(this)
                        : new BuildSuggestedItemsFunction(this));
    }

    // Descending order of the workouts' sort keys
    static int compareBySortKey(WorkoutItem first, WorkoutItem second) {
        // For example, first=5 and second=9 return 4, so the 9 sorts before the 5.
        return (int) (second.getWorkout().getSortKey() - first.getWorkout().getSortKey());
    }

    /**
     * Static bridges give outside callers access to the private builders.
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

    private List<ListItem> appendCategoryItems(List<ListItem> programItems, List<Program> applications) {
        // Only programs with a non-empty description become AppItems. They are appended to the
        // passed list, which is changed in place and returned.
        for (Program program : applications) {
            if (!TextUtils.isEmpty(program.getDescription()))
                programItems.add(new AppItem(program));
        }
        return programItems;
    }

    private List<Program> filterForeignPackages(List<Program> applications) {
        List<Program> filtered = new ArrayList<>();
        for (Program entry : applications) {
            // Keeps an entry only when its alias resolves to a name alias whose package differs
            // from this app's; entries without one are dropped.
            AppAliasItem nameAlias = (AppAliasItem)
                    FlavorUtils.invokeGetter(AppAliasItem.class,
                            entry.getAlias(), "getNameAlias");
            if (nameAlias != null && !nameAlias.getPackageName()
                    .equals(context.getPackageName()))
                filtered.add(entry);
        }
        return filtered;
    }

    private f.c.o<List<ListItem>> prepareItems(List<ListItem> items) {
        return f.c.o.d(new CategoriesCallable(this))
                .a(CategoriesMapper.INSTANCE)
                .a(new ForeignPackagesFilterFunction(this))
                .a(new CategoryItemsFunction(this, items));
    }

    /**
     * The AddItem comes first only in the ABS flavor. After it come up to three new workouts, then
     * all workouts grouped by difficulty in Realm order.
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
                if (context.shouldExpandFirstItem() && !expandedAssigned) {
                    WorkoutItem workoutItem = new WorkoutItem(workout, true);
                    newWorkoutItems.add(workoutItem);
                    expandedAssigned = true;
                } else
                    newWorkoutItems.add(new WorkoutItem(workout));
            }
        }

        if (!newWorkoutItems.isEmpty()) {
            // Sorting happens before the cut, so the kept items are the first ones by the
            // comparator's order.
            Collections.sort(newWorkoutItems, NewWorkoutsComparator.INSTANCE);
            // For example, five new workouts leave three and two leave two.
            int count = Math.min(newWorkoutItems.size(), 3);
            for (WorkoutItem item : newWorkoutItems.subList(0, count)) {
                item.setNew(true);
                programItems.add(item);
            }
        }

        RealmResults<Difficulty> difficulties = Realm
                .getDefaultInstance()
                .where(Difficulty.class)
                .findAll();

        for (Difficulty level : difficulties) {
            for (Progress progress : workouts) {
                if (progress
                        .getSnapshot()
                        .getDifficulty()
                        .equals(level)) {
                    if (context.shouldExpandFirstItem() && !expandedAssigned) {
                        WorkoutItem item = new WorkoutItem(progress, true);
                        // Skips workouts already shown among the new ones. isNew does not affect
                        // equality, but the expanded flag does.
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

        // Reading position 1 requires at least two items, with a WorkoutItem at that position.
        currentWid = ((WorkoutItem) programItems.get(1))
                .getWorkout()
                .getSnapshot()
                .getWid();

        return programItems;
    }

    public RealmResults queryCategories() throws Exception {
        return context.getRealm()
                .where(Program.class)
                .findAll();
    }

    @Override
    public void initDisposables(f.c.b.a_2 disposables) {
        // The ad configuration drives loading. Its consumer gets the same disposables, so later
        // subscriptions are registered there.
        disposables.b(
                context.getAdProvider().observeAdConfig()
                        .a(new AdConfigConsumer(this, disposables), ErrorConsumer.INSTANCE));
    }

    public void loadWorkouts(f.c.b.a_2 disposables, AdConfig c) throws Exception {
        disposables.b(loadWorkouts()
                .a(new WorkoutsLoadedConsumer(this, disposables, c)));
    }

    public void loadItems(f.c.b.a_2 disposables, AdConfig config, List items) throws Exception {
        disposables.b(prepareItems(items)
                .a(new ItemsReadyConsumer(this, config)));
    }

    public void showItems(AdConfig config, List items) throws Exception {
        // currentWid is whatever the most recent item build set.
        view.showWorkouts(
                items,
                AdVisibility.shouldShow(context, config, AdConfig.DEFAULT),
                currentWid);
    }

    public List addCategoryItems(List items, List entries) throws Exception {
        return appendCategoryItems(items, entries);
    }
}
