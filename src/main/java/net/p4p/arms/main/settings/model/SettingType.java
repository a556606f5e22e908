/*
 * Each setting carries the string resource of its title, which getTitleResId hands to whatever
 * draws the list; the list order follows the declaration order below.
 */
package net.p4p.arms.main.settings.model;

import androidx.annotation.StringRes;

import net.p4p.seven.R;

/**
 * The settings the list shows, each opened through SettingTypeArgs.
 */
public enum SettingType {

    LANGUAGE(R.string.settings_language),
    HEART_RATE(R.string.settings_heart_rate),
    BODY_DATA(R.string.settings_body_data);

    private final @StringRes int titleResId;

    SettingType(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
