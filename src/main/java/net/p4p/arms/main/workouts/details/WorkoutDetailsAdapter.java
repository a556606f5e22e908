/*
 * Decides each row's type from the item's nullness and its position, inflates the matching layout,
 * and binds it. The header reads the current workout from the presenter on every bind, so changing
 * the music package and notifying that row shows the new title. Exercise rows keep their block for
 * the click that opens the exercise details. Delete rows only forward to the presenter's dialog.
 */
package net.p4p.arms.main.workouts.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.item.LinkGroup;
import net.p4p.arms.main.exercises.details.ExerciseDetailsActivity;
import net.p4p.arms.media.BlockWorkout;
import net.p4p.arms.media.WorkoutMusicHelper;
import net.p4p.seven.R;
import workout.Workout;

/**
 * The exercise list of the details: the workout's header with its music first, the user's own
 * workouts end with a delete row (both are the null items of the presenter's list).
 */
public class WorkoutDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each view type selects both the layout to inflate and the holder class.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_EXERCISE = 1;
    private static final int TYPE_DELETE = 2;

    private final WorkoutDetailsActivity activity;
    private final WorkoutDetailsPresenter presenter;
    /**
     * The presenter's list as given, held by reference; its indexes are the adapter positions.
     */
    private final List<BlockWorkout> items;

    public WorkoutDetailsAdapter(WorkoutDetailsActivity activity, WorkoutDetailsPresenter presenter, List<BlockWorkout> items) {
        this.activity = activity;
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null item is an exercise; a null at position 0 is the header and any later null
        // is the delete row, so [null, a, b, null] gives header, exercise, exercise, delete.
        if (items.get(position) != null) return TYPE_EXERCISE;
        return position == 0 ? TYPE_HEADER : TYPE_DELETE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new BaseWorkoutHolder(inflater.inflate(R.layout.item_workout_details_header, parent, false));
        } else if (viewType == TYPE_DELETE) {
            return new DeleteWorkoutViewHolder(inflater.inflate(R.layout.item_workout_details_delete, parent, false));
        }
        // Any other type falls through to an exercise row.
        return new ExerciseViewHolder(inflater.inflate(R.layout.item_workout_details_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; a delete row has nothing to bind.
        if (holder instanceof BaseWorkoutHolder) {
            Workout workout = presenter.getWorkout();
            // With no workout, no music package, or a package with no title, the music text is
            // cleared.
            LinkGroup group = workout == null ? null : workout.getLinkGroup();
            ((BaseWorkoutHolder) holder).musicTitle.setText(group == null || group.getTitle() == null
                    ? null : group.getTitle().getDefaultLocalizedString());
        } else if (holder instanceof ExerciseViewHolder) {
            ((ExerciseViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BaseWorkoutHolder extends RecyclerView.ViewHolder {
        TextView musicTitle;

        BaseWorkoutHolder(View itemView) {
            super(itemView);
            // The binding sets musicTitle and the click listener; its instance is not kept, so it
            // is never unbound here.
            new WorkoutDetailsAdapter$BaseWorkoutHolder_ViewBinding(this, itemView);
        }

        /**
         * Lists the music packages; the chosen one is kept for this workout.
         */
        void onChangeMusicClick(View view) {
            // Reads every music package from the activity's Realm; titles[i] and groups.get(i) are
            // the same package, so `which` picks the one that was shown.
            List<LinkGroup> groups = activity.getRealm().where(LinkGroup.class).findAll();
            String[] titles = new String[groups.size()];
            for (int i = 0; i < titles.length; i++) {
                // A package with no title appears as an empty entry.
                titles[i] = groups.get(i).getTitle() == null ? "" : groups.get(i).getTitle().getDefaultLocalizedString();
            }
            new AlertDialog.Builder(activity)
                    .setItems(titles, (dialog, which) -> new ExerciseMusicListener(this, getAdapterPosition()).onMusicChanged(groups.get(which)))
                    .show();
        }

        void onMusicSelected(int position, LinkGroup linkGroup) {
            Workout workout = presenter.getWorkout();
            // Saved under the package id for this workout's wid before the in-memory workout
            // changes; presenter.getWorkout must not be null here.
            WorkoutMusicHelper.saveMusicPackageId(linkGroup.getId(), workout.getWid());
            workout.setLinkGroup(linkGroup);
            // Rebinding the header reads the updated link group and shows its title.
            notifyItemChanged(position);
        }
    }

    public class DeleteWorkoutViewHolder extends RecyclerView.ViewHolder {
        DeleteWorkoutViewHolder(View itemView) {
            super(itemView);
            new WorkoutDetailsAdapter$DeleteWorkoutViewHolder_ViewBinding(this, itemView);
        }

        void deleteWorkout() {
            // Passes true on phones and false on tablets.
            presenter.showDeleteDialog(!activity.isTablet());
        }
    }

    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        private BlockWorkout block;

        ExerciseViewHolder(View itemView) {
            super(itemView);
            new WorkoutDetailsAdapter$ExerciseViewHolder_ViewBinding(this, itemView);
        }

        void bind(BlockWorkout block) {
            this.block = block;
            // Joins the title and the short label with two spaces; concat keeps any styling in the
            // parts.
            title.setText(TextUtils.concat(block.getTitle(), "  ", block.getShortLabel()));
        }

        /**
         * Opens the exercise's details; a recovery has none.
         */
        void onItemClick(View view) {
            if (!block.isRecovery()) {
                activity.startActivity(new Intent(activity, ExerciseDetailsActivity.class)
                        .putExtra(ExerciseDetailsActivity.KEY_EXERCISE_ID, block.getExerciseId()));
            }
        }
    }
}
