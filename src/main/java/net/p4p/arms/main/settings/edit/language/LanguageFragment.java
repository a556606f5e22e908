/*
 * Builds the language list in code rather than from a layout, and has no presenter. The list skips
 * the first Language constant and shows each other language as a plain text row with its localized
 * name and a flag read from the app's assets. Tapping a row stores that language through
 * LocaleHelper and recreates the hosting activity. The adapter and the click handler both index
 * the same fixed list, so a row's position always names the same language.
 */
package net.p4p.arms.main.settings.edit.language;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.language.Language;
import net.p4p.arms.locale.LocaleHelper;

/**
 * The app's languages with their flags and names; choosing one applies it and recreates the
 * screen in it.
 */
public class LanguageFragment extends BaseMvpFragment<BasePresenter<?>> {

    /**
     * Flag URLs use this asset scheme; flag() cuts it off, so this prefix followed by "a/b.png"
     * opens the asset "a/b.png".
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";

    @Override
    protected BasePresenter<?> createPresenter() {
        // No presenter: the screen works directly on LocaleHelper and the activity.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list starts at index 1, so Language's first constant is never offered; asList gives
        // a fixed-size view that the adapter and the click handler share by position.
        List<Language> languages = Arrays.asList(Language.values()).subList(1, Language.values().length);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<Language>(getContext(), android.R.layout.simple_list_item_1, languages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Language language = getItem(position);
                // Replaces the adapter's default toString text with the language model's localized
                // name.
                row.setText(language.getLanguageModel().getLocalizedName(getContext()));
                // The flag is decoded again on every bind and drawn at the start of the row; a
                // null flag leaves the row with text only.
                row.setCompoundDrawablesWithIntrinsicBounds(flag(language), null, null, null);
                return row;
            }
        });
        list.setOnItemClickListener((parent, row, position, id) -> {
            LocaleHelper.setSelectedLanguage(languages.get(position));
            // Recreating the activity rebuilds its views, so they are drawn again under the newly
            // stored language.
            baseActivity.recreate();
        });
        return list;
    }

    private Drawable flag(Language language) {
        // substring assumes every flag URL begins with ASSET_PREFIX, and the remainder is the
        // asset path; try-with-resources closes the stream once the drawable is decoded.
        try (InputStream stream = getContext().getAssets().open(language.getLanguageModel().getFlagUrl().substring(ASSET_PREFIX.length()))) {
            return Drawable.createFromStream(stream, null);
        } catch (IOException e) {
            // A missing or unreadable asset gives the row no flag instead of failing it.
            return null;
        }
    }
}
