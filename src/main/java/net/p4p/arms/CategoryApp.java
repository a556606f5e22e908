/*
 * Owns the app-wide AuthManager and UpdateListener, so state such as a running update check lasts
 * as long as the process. Also gives the signed-in profile from a shared holder.
 */
package net.p4p.arms;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

import net.p4p.api.updater.UpdateListener;
import net.p4p.arms.auth.AuthManager;
import net.p4p.arms.auth.repository.ProfileImageStore;
import net.p4p.arms.auth.repository.ProfileImageStoreHolder;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.util.ErrorLogger;

/**
 * The application. Its statics are read across the app, so they are set first, before the
 * language is initialised.
 */
public class CategoryApp extends Application {

    /**
     * Null until onCreate runs; AuthManager.checkSession reads it.
     */
    public static CategoryApp instance;

    /**
     * Rewrapped with the selected language by LocaleHelper.
     */
    public static Context appContext;

    public static Context context;

    public static Context baseContext;

    private final AuthManager authManager = new AuthManager();

    private final UpdateListener updateListener = new UpdateListener();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // Base and application contexts exist only after the context is attached, so these are set
        // in onCreate, not at field initialisation.
        baseContext = getBaseContext();
        appContext = getApplicationContext();
        LocaleHelper.initLanguage();
        AdManager.INSTANCE.initialize(this);
        FileDownloader.setup(this);
    }

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    /**
     * The signed-in user's profile.
     */
    public ProfileImageStore getUserRepository() {
        return ProfileImageStoreHolder.getInstance();
    }

    public boolean isSignedIn() {
        return getUserRepository().isSignedIn();
    }

    /**
     * The error reports name the user from now on.
     */
    public void onUserSignedIn() {
        // Requires a signed-in user, since FirebaseAuth's getCurrentUser returns null otherwise.
        ErrorLogger.setUserId(authManager.getAuth().getCurrentUser().getUid());
    }
}
