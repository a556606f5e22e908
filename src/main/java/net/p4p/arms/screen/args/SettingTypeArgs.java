/*
 * Cicerone screen carrying a single SettingType, set once in the constructor and exposed through
 * getSettingType.
 */
package net.p4p.arms.screen.args;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

import net.p4p.arms.main.settings.model.SettingType;

public final class SettingTypeArgs extends SupportAppScreen {

    private final SettingType settingType;

    public final SettingType getSettingType() {
        return this.settingType;
    }

    public SettingTypeArgs(SettingType settingType) {
        super();
        this.settingType = settingType;
    }
}
