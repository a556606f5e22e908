/*
 * Binds a list of LinkGroup packages to a RecyclerView with one TextView row each, showing the
 * title in the language code LocaleHelper gives. The list is kept by reference, so the rows and
 * the count always read the list that was passed in.
 */
package net.p4p.arms.main.music;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.item.LinkGroup;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.main.music.MusicPackageListAdapter.MusicPackageHolder;
import net.p4p.seven.R;

/**
 * One row a music package, with its name in the app's language.
 */
class MusicPackageListAdapter extends RecyclerView.Adapter<MusicPackageHolder> {

    private final List<LinkGroup> packages;

    MusicPackageListAdapter(List<LinkGroup> packages) {
        this.packages = packages;
    }

    @Override
    public MusicPackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder takes the inflated root cast to TextView, so item_music_package must have a
        // TextView as its root.
        return new MusicPackageHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_package, parent, false));
    }

    /**
     * The language is looked up on every bind, so a row bound after a language change uses the new
     * code.
     */
    @Override
    public void onBindViewHolder(MusicPackageHolder holder, int position) {
        ((TextView) holder.itemView).setText(packages.get(position).getTitle().getLocalizedString(LocaleHelper.getShortLanguageCode()));
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so the count follows the list that is held.
        return packages.size();
    }

    static class MusicPackageHolder extends RecyclerView.ViewHolder {
        MusicPackageHolder(TextView itemView) {
            super(itemView);
        }
    }
}
