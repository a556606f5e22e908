/*
 * Holds the data of one language, set once in the constructor with no setters, plus a lookup of
 * its localized display name. Language builds one instance per constant.
 */
package net.p4p.arms.language;

import android.content.Context;

/**
 * Representation of various data related to a supported language
 */
public class LanguageModel {

    private String systemName;

    private String gplayCountry;

    private String name;

    private String nativeName;

    private String shortName;

    private String flagUrl;

    private String channelUrl;

    public LanguageModel(String name, String nativeName, String shortName, String systemName, String gplayCountry, String flagUrl, String channelUrl) {
        this.name = name;
        this.nativeName = nativeName;
        this.shortName = shortName;
        this.systemName = systemName;
        this.gplayCountry = gplayCountry;
        this.flagUrl = flagUrl;
        this.channelUrl = channelUrl;
    }

    public String getLocalizedName(Context context) {
        // Looks up a string resource named exactly as getName(), for example English. When none
        // exists, getIdentifier returns 0 and getString throws Resources.NotFoundException, which
        // is what happens for the empty name of NOT_SET.
        return context.getString(context.getResources().getIdentifier(this.getName(), "string", context.getPackageName()));
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getGplayCountry() {
        return gplayCountry;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSystemName() {
        return systemName;
    }
}
