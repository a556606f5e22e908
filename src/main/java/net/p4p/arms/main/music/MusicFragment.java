package net.p4p.arms.main.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.seven.R;

/**
 * The music section: the music packages of one category.
 */
public class MusicFragment extends BaseMvpFragment<BasePresenter<?>> {

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section, container, false);
    }

    private static final String KEY_CATEGORY = "music_category";

    public static MusicFragment newInstance(MusicCategory category) {
        MusicFragment fragment = new MusicFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_CATEGORY, category.name());
        fragment.setArguments(arguments);
        return fragment;
    }
}
