package net.p4p.arms.screen.args;

import n.a.a.a.a.b_2;

import net.p4p.arms.main.settings.model.SettingType;

/**
 * Holder that passes a SettingType as screen arguments; null is not checked.
 */
public final class SettingTypeArgs extends b_2 {

    private final SettingType settingType;

    public final SettingType getSettingType() {
        return this.settingType;
    }

    public SettingTypeArgs(SettingType settingType) {
        super();
        this.settingType = settingType;
    }
}
