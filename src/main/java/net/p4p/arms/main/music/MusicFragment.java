/*
 * Shows music packages as a vertical list. The presenter made in createPresenter reads the
 * packages and calls showPackages, which puts a new adapter on the list that onCreateView built.
 * showPackages uses the list field, so it needs onCreateView to have run first.
 */
package net.p4p.arms.main.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.item.LinkGroup;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.seven.R;

/**
 * The music section: the catalog's music packages by name.
 */
public class MusicFragment extends BaseMvpFragment<MusicPresenter> implements MusicView {

    private RecyclerView list;

    @Override
    protected MusicPresenter createPresenter() {
        return new MusicPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires fragment_music to have a RecyclerView as its root, and that view is
        // returned as the whole screen.
        list = (RecyclerView) inflater.inflate(R.layout.fragment_music, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    @Override
    public void showPackages(List<LinkGroup> packages) {
        // Each call replaces the adapter as a whole rather than updating the old one.
        list.setAdapter(new MusicPackageListAdapter(packages));
    }

    private static final String KEY_CATEGORY = "music_category";

    public static MusicFragment newInstance(MusicCategory category) {
        MusicFragment fragment = new MusicFragment();
        Bundle arguments = new Bundle();
        // The category is stored by its enum name, so reading it back means calling
        // MusicCategory.valueOf on this string.
        arguments.putString(KEY_CATEGORY, category.name());
        fragment.setArguments(arguments);
        return fragment;
    }
}
