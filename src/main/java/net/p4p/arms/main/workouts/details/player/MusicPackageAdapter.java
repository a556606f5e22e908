/*
 * Lists music packages as one text row each and reports a tapped package to the listener. The bold
 * row is worked out again on every bind from WorkoutMusicHelper's stored package id for the
 * workout. The adapter never refreshes itself, so once the host stores a new choice, the rows must
 * be rebound for the bold to move.
 */
package net.p4p.arms.main.workouts.details.player;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.item.LinkGroup;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.media.WorkoutMusicHelper;
import net.p4p.seven.R;

/**
 * The music packages a workout can play with, the one it plays in bold. A package without a
 * title is the choice of no music.
 */
public class MusicPackageAdapter extends RecyclerView.Adapter<MusicPackageAdapter.PackageHolder> {

    public interface Listener {

        void onMusicPackageSelected(LinkGroup group);
    }

    private final List<LinkGroup> packages;
    private final long workoutId;
    private final Listener listener;

    public MusicPackageAdapter(List<LinkGroup> packages, long workoutId, Listener listener) {
        this.packages = packages;
        this.workoutId = workoutId;
        this.listener = listener;
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, because both the holder and onBindViewHolder
        // cast to it.
        return new PackageHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_package, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {
        LinkGroup group = packages.get(position);
        TextView view = (TextView) holder.itemView;
        // A null title marks the no-music package, which shows the fixed string instead of a
        // localized title.
        if (group.getTitle() == null) {
            view.setText(R.string.player_no_music);
        } else {
            view.setText(group.getTitle().getLocalizedString(LocaleHelper.getShortLanguageCode()));
        }
        // Compares ids against the stored choice each time a row binds, so exactly the rows whose
        // id matches are bold.
        boolean selected = group.getId() == WorkoutMusicHelper.getMusicPackageId(workoutId);
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // A tap only reports the group; the adapter keeps no selection of its own.
        view.setOnClickListener(v -> listener.onMusicPackageSelected(group));
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class PackageHolder extends RecyclerView.ViewHolder {

        PackageHolder(TextView itemView) {
            super(itemView);
        }
    }
}
