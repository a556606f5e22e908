/*
 * Rebuilds its rows from the item list on every change. A HEADER row goes before the first
 * AppItem, the items after it are dropped while section 0 is collapsed, and placeAd runs on the
 * finished rows. A header tap toggles its section and rebuilds everything. View types choose the
 * holders, and a tap on a workout row waits for the ad configuration before the workout's id
 * reaches the listener.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.main.workouts.tabs.common.BaseWorkoutAdapter;
import net.p4p.arms.main.workouts.tabs.common.items.AppItem;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.main.workouts.tabs.common.items.ProgramItem;
import net.p4p.arms.support.AdConfig;
import net.p4p.seven.R;
import workout.Schedule;
import workout.Workout;

/**
 * The user's workouts, then the other apps under a header that folds them away. Each header starts
 * a section; sections count from 0.
 */
public class PersonalWorkoutAdapter extends BaseWorkoutAdapter {

    private final List<ListItem> items;
    /**
     * Holds the folded sections; a section missing from the set counts as expanded.
     */
    private final Set<Integer> collapsedSections = new HashSet<>();

    PersonalWorkoutAdapter(Context context, List<ListItem> items, OnWorkoutSelectedListener listener) {
        // The base gets an empty list; the rows come from items through buildRows instead.
        super(context, Collections.<ListItem>emptyList(), listener);
        this.items = items;
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        int headers = 0;
        for (ListItem item : items) {
            // The headers == 0 test allows only one header: only the first AppItem gets one, and
            // any later ProgramItem falls into the same section. Example: items W1, W2, A1, A2
            // give rows W1, W2, HEADER, A1, A2, or W1, W2, HEADER when section 0 is collapsed.
            if (item instanceof AppItem && headers == 0) {
                rows.add(HEADER);
                headers++;
            }
            if (headers == 0 || isSectionExpanded(headers - 1)) {
                rows.add(item);
            }
        }
        placeAd();
    }

    /**
     * The section of the nearest header at or before the position.
     */
    public int getSectionIndex(int position) {
        // Starts at -1 so that the first header gives 0. A position before any header returns -1,
        // and a position past the end throws from rows.get. Example: for rows W1, HEADER, A1,
        // position 2 counts one header and gives 0.
        int section = -1;
        for (int i = 0; i <= position; i++) {
            if (rows.get(i) == HEADER) {
                section++;
            }
        }
        return section;
    }

    public boolean isSectionExpanded(int section) {
        return !collapsedSections.contains(section);
    }

    public void onHeaderClick(BaseHeaderViewHolder holder, View view) {
        int section = getSectionIndex(holder.getAdapterPosition());
        // remove returns false when the section was expanded, and the section is then added; one
        // set handles both directions of the toggle.
        if (!collapsedSections.remove(section)) {
            collapsedSections.add(section);
        }
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * The workout opens with the ad configuration it was picked under.
     */
    public void onWorkoutResult(Workout workout, AdConfig config) {
        workoutSelectedListener.onWorkoutSelected(workout.getWid());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header is checked first, then the two custom schedules by their Schedule ordinal,
        // then any other type up to 3 as a plain workout row; everything else goes to the base
        // adapter. A custom ordinal that is also 3 or lower takes the custom branch, because that
        // branch is checked first.
        if (viewType == HEADER.getType()) {
            PersonalHeaderViewHolder holder = new PersonalHeaderViewHolder(this, inflate(R.layout.item_workouts_header, parent));
            holder.itemView.setOnClickListener(new PersonalHeaderClickListener(this, holder));
            return holder;
        }
        if (viewType == Schedule.CUSTOM.ordinal()) {
            return new CustomWorkoutViewHolder(inflate(R.layout.item_workout, parent));
        }
        if (viewType == Schedule.CUSTOM_MONDAY.ordinal()) {
            return new CustomMondayWorkoutViewHolder(inflate(R.layout.item_workout, parent));
        }
        if (viewType <= 3) {
            return new BaseWorkoutHolder(inflate(R.layout.item_workout, parent));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /** A user's workout; a tap opens it. */
    public class BaseWorkoutHolder extends WorkoutViewHolder {

        BaseWorkoutHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ListItem item) {
            ProgramItem programItem = (ProgramItem) item;
            bind(programItem.getProgram(), programItem.isExpanded());
            itemView.setOnClickListener(new PersonalWorkoutClickListener(this, programItem));
        }

        /**
         * Each tap subscribes anew to the ad configuration, and the consumer receives the item's
         * program.
         */
        public void onItemClick(ProgramItem item, View view) {
            ((BaseActivity<?>) context).getAdProvider().observeAdConfig()
                    .subscribe(new PersonalWorkoutResultConsumer(PersonalWorkoutAdapter.this, item.getProgram()));
        }
    }

    /** A workout the user made; a tap opens it. */
    public class CustomWorkoutViewHolder extends BaseWorkoutHolder {

        CustomWorkoutViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ListItem item) {
            super.bind(item);
            itemView.setOnClickListener(new CustomWorkoutClickListener(this, (ProgramItem) item));
        }

        public void onCustomWorkoutClick(ProgramItem item, View view) {
            onItemClick(item, view);
        }
    }

    /** A Monday workout the user made; a tap opens it. */
    public class CustomMondayWorkoutViewHolder extends BaseWorkoutHolder {

        CustomMondayWorkoutViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ListItem item) {
            super.bind(item);
            itemView.setOnClickListener(new CustomMondayWorkoutClickListener(this, (ProgramItem) item));
        }

        public void onMondayWorkoutClick(ProgramItem item, View view) {
            onItemClick(item, view);
        }
    }
}
