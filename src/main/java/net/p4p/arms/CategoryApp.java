package net.p4p.arms;

import android.app.Application;
import android.content.Context;

import net.p4p.arms.locale.LocaleHelper;

/**
 * The application. Its statics are read across the app, so they are set first, before the
 * language is initialised.
 */
public class CategoryApp extends Application {

    public static CategoryApp instance;

    /**
     * Rewrapped with the selected language by LocaleHelper.
     */
    public static Context appContext;

    public static Context context;

    public static Context baseContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        baseContext = getBaseContext();
        appContext = getApplicationContext();
        LocaleHelper.initLanguage();
    }
}
