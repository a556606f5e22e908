/*
 * Keeps its own copy of the list items as rows and builds a view holder for each by the item's
 * type, with at most one native ad row mixed in. loadAd requests the ad; when it arrives, placeAd
 * inserts a marker row for it and the whole list is redrawn. Workout rows report the tapped
 * workout's id to the listener given at construction. Subclasses can supply section header
 * holders, which onBindViewHolder checks before anything else.
 */
package net.p4p.arms.main.workouts.tabs.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;
import java.util.List;

import app.workout.model.LocalizedText;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.engine.ads.NativeAdFactory;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.main.exercises.details.AdPlacementObserver;
import net.p4p.arms.main.workouts.tabs.common.items.AppItem;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.main.workouts.tabs.common.items.WorkoutItem;
import net.p4p.seven.R;
import workout.Workout;

/**
 * The rows of a workouts list, one per item, of the item's view type: 0 to 3 a user's workout by
 * its schedule, 6 a catalog workout, 7 another app, 8 a loaded native ad after the first AD_POSITION
 * rows, 9 a spacer, 10 the add row. A subclass may put a header, view type -1, over a section.
 */
public class BaseWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NativeContentAd.OnContentAdLoadedListener {

    /** Hears the workout the user picked. */
    public interface OnWorkoutSelectedListener {
        void onWorkoutSelected(long wid);
    }

    /** Hears the position the user picked. */
    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

    /** The header row. */
    protected static final ListItem HEADER = () -> -1;
    /** The native ad's row. */
    private static final ListItem AD = () -> 8;
    /**
     * The number of rows the ad follows; a shorter list gets the ad at its end.
     */
    private static final int AD_POSITION = 2;

    public final Context context;
    /**
     * A copy of the constructor's items, so inserting or removing the ad row never changes the
     * caller's list.
     */
    protected final List<ListItem> rows = new ArrayList<>();
    protected final OnWorkoutSelectedListener workoutSelectedListener;
    /**
     * The latest loaded ad; it is null until one arrives, and while it is null no ad row is
     * placed.
     */
    private NativeContentAd ad;

    public BaseWorkoutAdapter(Context context, List<ListItem> items, OnWorkoutSelectedListener listener) {
        this.context = context;
        this.rows.addAll(items);
        this.workoutSelectedListener = listener;
    }

    /**
     * Loads the list's native ad as the Exercises list does, while the workouts lists' flag is on.
     */
    public void loadAd(BaseActivity<?> activity) {
        // The adapter itself receives the loaded ad through onContentAdLoaded.
        AdPlacementObserver.loadListAd(activity, AdManager.INSTANCE.isWorkoutsListStreamAdsEnabled(), this);
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // A later ad replaces the earlier one, and placeAd still keeps a single ad row.
        ad = contentAd;
        placeAd();
        // A full refresh, because inserting the ad shifts every row after it.
        notifyDataSetChanged();
    }

    /**
     * Puts the loaded ad's row after the first AD_POSITION rows.
     */
    protected void placeAd() {
        // AD is one shared lambda instance compared by identity, so this removes any earlier ad
        // row and keeps at most one; since the method is protected, it can be rerun after the rows
        // change.
        rows.remove(AD);
        if (ad != null) {
            // Example: with five rows the ad goes to index 2, after two rows; with one row the min
            // gives 1, putting it last; with no rows it goes to index 0.
            rows.add(Math.min(AD_POSITION, rows.size()), AD);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's getType is the view type, so the AD marker gives 8 and HEADER gives -1.
        return rows.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 6, 7 and 8 inflate a layout; every other type, headers included, falls to the
        // empty holder unless a subclass overrides this method.
        switch (viewType) {
            case 6:
                return new WorkoutViewHolder(inflate(R.layout.item_workout, parent));
            case 7:
                return new AppViewHolder(inflate(R.layout.item_other_app, parent));
            case 8:
                return new ItemViewHolder(inflate(R.layout.view_nativead_list, parent));
            default:
                // The spacer and the add row show nothing of an item.
                return new ItemViewHolder(new Space(context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers are checked first because they are not ItemViewHolders and bind from their own
        // state rather than from a row item.
        if (holder instanceof BaseHeaderViewHolder) {
            ((BaseHeaderViewHolder) holder).bindHeader();
        } else if (rows.get(position) == AD) {
            // The factory is told whether rows follow the ad, which is true unless the ad is the
            // last row; the ad stored in the field is then bound into the inflated NativeAdView.
            NativeAdFactory.createNativeListAd(position < getItemCount() - 1).bind((NativeAdView) holder.itemView, ad);
        } else {
            ((ItemViewHolder) holder).bind(rows.get(position));
        }
    }

    protected View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    protected static String localized(LocalizedText text) {
        // A null text gives null, which a TextView shows as empty.
        return text == null ? null : text.getLocalizedString(LocaleHelper.getShortLanguageCode());
    }

    /** A row bound to its item. */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default, so spacer and add rows stay blank.
         */
        public void bind(ListItem item) {
        }
    }

    /** A workout's title, and its description while it is expanded. */
    public class WorkoutViewHolder extends ItemViewHolder {
        final TextView title;
        final TextView description;

        public WorkoutViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.workoutItemTitle);
            description = itemView.findViewById(R.id.workoutDescription);
        }

        /**
         * The description is set even when hidden, so expanding only has to change its visibility.
         */
        protected void bind(Workout workout, boolean expanded) {
            title.setText(localized(workout.getTitle()));
            description.setText(localized(workout.getDescription()));
            description.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        @Override
        public void bind(ListItem item) {
            WorkoutItem workoutItem = (WorkoutItem) item;
            // The row shows the workout's snapshot, and the click reports that snapshot's id as
            // captured when the row was bound.
            Workout workout = workoutItem.getWorkout().getSnapshot();
            bind(workout, workoutItem.isExpanded());
            itemView.setOnClickListener(v -> workoutSelectedListener.onWorkoutSelected(workout.getWid()));
        }
    }

    /** Another app, by its name. */
    class AppViewHolder extends ItemViewHolder {
        final TextView title;

        AppViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.otherAppTitle);
        }

        @Override
        public void bind(ListItem item) {
            // Shows the app entry's localized summary text as the row's title.
            title.setText(localized(((AppItem) item).getAppEntry().getSummaryText()));
        }
    }

    /** The header over a section: its text, divider and expand arrow. */
    public abstract class BaseHeaderViewHolder extends RecyclerView.ViewHolder {
        protected final TextView headerText;
        protected final View divider;
        protected final View expandState;

        /**
         * Expects the header layout to contain headerText, headerDivider and headerExpandState;
         * findViewById gives null for any that are missing.
         */
        public BaseHeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.headerText);
            divider = itemView.findViewById(R.id.headerDivider);
            expandState = itemView.findViewById(R.id.headerExpandState);
        }

        public abstract void bindHeader();
    }
}
