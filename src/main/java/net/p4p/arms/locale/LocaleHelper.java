/*
 * Tracks the app language in Language.selectedLanguage, persists it in default SharedPreferences
 * under "language", and applies it to Contexts. initLanguage picks the saved language, else the
 * device language, else ENGLISH, and then replaces CategoryApp.appContext with a localized
 * context. setSelectedLanguage does the same for an explicit choice and also saves it. onAttach
 * and getShortLanguageCode read whatever selectedLanguage holds, so they follow the last of those
 * two calls. Both locale paths also call Locale.setDefault, which changes the process-wide default
 * locale.
 */
package net.p4p.arms.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.language.Language;
import net.p4p.arms.util.ErrorLogger;
import app.util.EnumUtils;
import net.p4p.arms.util.PlayServicesUtils2;

public class LocaleHelper {

    /**
     * On N and above a new configuration context is returned and the passed context is left
     * unchanged. Below N the passed context's Resources are updated in place and that same context
     * is returned.
     */
    private static Context wrapContext(Context context, Language language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, language);
        } else {
            updateResourcesLocale(context, language);
        }
        return context;
    }

    /**
     * The in-memory selection is set before the preference is saved, so getShortLanguageCode sees
     * the new language at once, while apply() writes the preference asynchronously.
     */
    public static void setSelectedLanguage(Language value) {
        ErrorLogger.setLanguage(value.getSystemName());

        Language.selectedLanguage = value;
        saveLanguagePreference(value);
        applyToAppContext(value);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocalizedContext(Context context, Language language) {

        // The country is added only when Play Services are available: Locale(systemName,
        // gplayCountry), otherwise a language-only Locale(systemName, "").
        Locale locale = new Locale(language.getSystemName(), PlayServicesUtils2.isPlayServicesAvailable() ? language.getGplayCountry() : "");
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the language model's system name; getSavedLanguage later maps it back through a
     * case-insensitive reflective lookup.
     */
    private static void saveLanguagePreference(Language language) {
        PreferenceManager.getDefaultSharedPreferences(CategoryApp.appContext).edit()
                .putString("language", language.getLanguageModel().getSystemName())
                .apply();
    }

    /**
     * A saved language wins. With NOT_SET, the device language code is matched case-insensitively
     * against each system name. ENGLISH is returned when nothing matches.
     */
    private static Language resolveLanguage() {
        if (getSavedLanguage() == Language.NOT_SET) {
            String systemLanguage = Locale.getDefault().getLanguage();
            for (Language value : Language.values()) {
                if (value.getSystemName().equalsIgnoreCase(systemLanguage)) {
                    return value;
                }
            }
        } else {
            for (Language value : Language.values()) {
                if (value == getSavedLanguage()) {
                    return value;
                }
            }
        }
        return Language.ENGLISH;
    }

    /**
     * This path mutates the shared Resources configuration, so every holder of those Resources
     * sees the new locale. Layout direction is set only on API 17 and above.
     */
    private static Context updateResourcesLocale(Context context, Language language) {
        Locale locale = new Locale(language.getSystemName(), PlayServicesUtils2.isPlayServicesAvailable() ? language.getGplayCountry() : "");
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            configuration.setLayoutDirection(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    private static void applyToAppContext(Language language) {
        // CategoryApp.appContext is reassigned, so code that reads it later gets the localized
        // context.
        CategoryApp.appContext = wrapContext(CategoryApp.appContext, language);
    }

    private static Language getSavedLanguage() {
        // Without a stored value the NOT_SET system name is used, which resolveLanguage treats as
        // "use the device language".
        String savedLanguage = PreferenceManager.getDefaultSharedPreferences(CategoryApp.appContext)
                .getString("language", Language.NOT_SET.getSystemName());
        return EnumUtils.fromMethodValueIgnoreCase(Language.class, savedLanguage, Language.LANGUAGE_REFLECTIVE_METHOD_NAME);
    }

    public static String getShortLanguageCode() {
        return Language.selectedLanguage.getLanguageModel().getShortName().toLowerCase();
    }

    /**
     * resolveLanguage runs twice here and reads the preference each time; both calls give the same
     * result unless the preference changes in between.
     */
    public static void initLanguage() {
        Language.selectedLanguage = resolveLanguage();
        ErrorLogger.setLanguage(resolveLanguage().getSystemName());
        applyToAppContext(Language.selectedLanguage);
    }

    /**
     * Intended for wrapping a base context as it attaches, using the language already chosen by
     * initLanguage or setSelectedLanguage.
     */
    public static Context onAttach(Context context) {
        return wrapContext(context, Language.selectedLanguage);
    }
}
