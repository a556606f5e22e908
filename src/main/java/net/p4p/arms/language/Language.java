/*
 * Fixed list of supported languages, each holding one LanguageModel with display names, short and
 * system codes, a store country, a flag asset path and a channel link. NOT_SET uses empty strings
 * everywhere. The getters forward to that model, and selectedLanguage is a public mutable static
 * that starts at ENGLISH.
 */
package net.p4p.arms.language;

import java.util.Locale;

/**
 * Enum for various languages supported by the app
 */
public enum Language {
    NOT_SET("","", "", "", "", "", ""),
    /**
     * The flag is picked once, when the enum class initializes. A default locale country of GB
     * gives the United Kingdom flag and any other country the United States flag; later locale
     * changes do not alter it.
     */
    ENGLISH ("English", "English","en","en","US", Locale.getDefault().getCountry().equalsIgnoreCase("GB") ? "file:///android_asset/flags/United-Kingdom.png" : "file:///android_asset/flags/United-States.png", "https://www.youtube.com/c/ExampleChannelEn"),
    ITALIAN ("Italian", "Italiano","it","it","IT","file:///android_asset/flags/Italy.png", "https://www.youtube.com/c/ExampleChannelIt"),
    SPANISH ("Spanish", "Español","es","es","ES", "file:///android_asset/flags/Spain.png", "https://www.youtube.com/c/ExampleChannelEs"),
    FRENCH  ("French", "Français","fr","fr","FR","file:///android_asset/flags/France.png", "https://www.youtube.com/c/ExampleChannelFr"),
    GERMAN  ("German", "Deutsch","de","de","DE", "file:///android_asset/flags/Germany.png", "https://www.youtube.com/c/ExampleChannelDe"),
    RUSSIAN ("Russian", "Русский","ru","ru","RU","file:///android_asset/flags/Russia.png", "https://www.youtube.com/c/ExampleChannelRu"),
    /**
     * The short name br and system name pt differ here, as they do for Chinese (cn/zh) and
     * Japanese (jp/ja), so the two getters are not interchangeable. A PT default country picks the
     * Portugal flag, and any other picks Brazil.
     */
    BRAZILIAN ("Portuguese", "Português","br","pt","BR",Locale.getDefault().getCountry().equalsIgnoreCase("PT") ? "file:///android_asset/flags/Portugal.png" : "file:///android_asset/flags/Brazil.png", "https://www.youtube.com/c/ExampleChannelBr"),
    CHINESE ("Chinese", "中文","cn","zh","CN", "file:///android_asset/flags/China.png", "https://www.youtube.com/c/ExampleChannelCn"),
    JAPANESE ("Japanese", "日本語","jp","ja","JP", "file:///android_asset/flags/Japan.png", "https://www.youtube.com/c/ExampleChannelJp"),
    KOREAN ("Korean", "한국어","ko","ko","KR", "file:///android_asset/flags/South-Korea.png", "https://www.youtube.com/c/ExampleChannelKo"),
    POLISH ("Polish", "Polski","pl","pl","PL", "file:///android_asset/flags/Poland.png", "https://www.youtube.com/c/ExampleChannelPl"),
    TURKISH ("Turkish", "Türkçe","tr","tr","TR", "file:///android_asset/flags/Turkey.png", "https://www.youtube.com/c/ExampleChannelTr");

    private LanguageModel languageModel;
    public static Language selectedLanguage = ENGLISH;
    /**
     * Holds the name of the getSystemName getter below, so renaming that getter requires changing
     * this string too.
     */
    static final public String LANGUAGE_REFLECTIVE_METHOD_NAME = "getSystemName";

    Language(String name, String nativeName, String shortName, String systemName, String gplayCountry, String flagUrlPath, String channelUrl){
        languageModel = new LanguageModel(name, nativeName, shortName, systemName, gplayCountry, flagUrlPath, channelUrl);
    }

    public String getGplayCountry() {
        return languageModel.getGplayCountry();
    }

    public LanguageModel getLanguageModel() {
        return languageModel;
    }

    public String getShortName() {
        return languageModel.getShortName();
    }

    public String getSystemName() {
        return languageModel.getSystemName();
    }
};
