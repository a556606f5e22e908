/*
 * Turns a list of exercises into rows, with at most one native ad row inserted. While no ad has
 * loaded, positions map straight to exercises; after onContentAdLoaded the ad takes one position
 * and the later rows move down by one. A tap passes the exercise's eid to ExerciseDetailsActivity.
 */
package net.p4p.arms.main.exercises;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;

import app.workout.Workout;
import net.p4p.arms.engine.ads.NativeAdFactory;
import net.p4p.arms.main.exercises.details.ExerciseDetailsActivity;
import net.p4p.arms.util.WorkoutListUtils;
import net.p4p.seven.R;

/**
 * One row an exercise, with its name in the app's language; a tap opens its details. A loaded
 * native ad takes the row after the first AD_POSITION exercises, or the last row of a shorter list.
 */
class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.RowHolder>
        implements NativeContentAd.OnContentAdLoadedListener {

    /**
     * The ad sits after this many exercises, so it is never in the first three rows.
     */
    private static final int AD_POSITION = 3;
    private static final int TYPE_EXERCISE = 0;
    private static final int TYPE_AD = 1;

    private final List<Workout> exercises;
    private NativeContentAd ad;

    ExerciseListAdapter(List<Workout> exercises) {
        this.exercises = exercises;
    }

    /**
     * -1 while no ad has loaded.
     */
    private int adPosition() {
        // For example, 5 exercises put the ad at 3, with exercises at 0 to 2 and 4 to 5; 2
        // exercises put it at 2, the last of 3 rows.
        return ad == null ? -1 : Math.min(AD_POSITION, exercises.size());
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        ad = contentAd;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == adPosition() ? TYPE_AD : TYPE_EXERCISE;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.view_nativead_list : R.layout.item_exercise;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        int adPosition = adPosition();
        if (position == adPosition) {
            // The flag is true when rows follow the ad and false when the ad is the last row, as
            // in a list shorter than AD_POSITION.
            NativeAdFactory.createNativeListAd(position < getItemCount() - 1).bind((NativeAdView) holder.itemView, ad);
            return;
        }
        // Rows after the ad are shifted back by one; for example, with the ad at 3, row 4 shows
        // exercise 3.
        Workout exercise = exercises.get(adPosition != -1 && position > adPosition ? position - 1 : position);
        // The eid is captured now, so the click opens the exercise bound here even if the list
        // changes later.
        String eid = exercise.getEid();
        ((TextView) holder.itemView).setText(WorkoutListUtils.getLocalizedName(exercise));
        holder.itemView.setOnClickListener(view -> view.getContext().startActivity(
                new Intent(view.getContext(), ExerciseDetailsActivity.class).putExtra(ExerciseDetailsActivity.KEY_EXERCISE_ID, eid)));
    }

    @Override
    public int getItemCount() {
        // One extra row only once an ad exists, which matches adPosition giving -1 until then.
        return exercises.size() + (ad == null ? 0 : 1);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
