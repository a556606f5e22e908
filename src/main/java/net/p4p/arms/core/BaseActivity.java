/*
 * Each activity also owns its component, billing ServiceManager, workout repository, device
 * manager and ad provider, all built together with the activity object. onDestroy detaches the
 * presenter and closes the Realm if it was opened. The class also offers screen-size checks, the
 * personal workout store, a no-internet dialog and a simple loading spinner.
 */
package net.p4p.arms.core;

import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.seven.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import e.i.a.a.MapStore;
import butterknife.ButterKnife;

import io.realm.Realm;

import net.p4p.api.updater.UpdateListener;
import net.p4p.arms.CategoryApp;
import net.p4p.arms.auth.repository.SevenWorkoutStoreHolder;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.service.rx.ServiceManager;
import net.p4p.arms.workout.data.WorkoutRepository;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Base class for all MVP activities: the presenter comes from createPresenter, the context is
 * wrapped in the selected language, and the activity's screens are switched through its own
 * Cicerone router.
 *
 * @param <P> Presenter subclass.
 */
public abstract class BaseActivity<P extends BasePresenter<?>> extends AppCompatActivity {

    /**
     * Simple name of the concrete subclass, so MainActivity gives "MainActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Null until onCreate runs createPresenter; onDestroy checks for null before detaching.
     */
    protected P presenter;

    /**
     * Opened only by getRealm; stays null if the activity never asks for it.
     */
    private Realm realm;

    /**
     * One Cicerone per activity, so activities never share a router or navigator holder.
     */
    private final Cicerone<Router> cicerone = Cicerone.create();

    private final ActivityComponent component = new ActivityComponent();

    /**
     * Built with this activity during construction, before onCreate runs, as are the objects
     * below.
     */
    private final ServiceManager serviceManager = new ServiceManager(this);

    private final AdProvider adProvider = new AdProvider();
    private final WorkoutRepository workoutRepository = new WorkoutRepository(this);

    private final DeviceManager deviceManager = new DeviceManager(this);

    private ProgressBar loadingView;

    protected abstract P createPresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource the activity loads already uses the selected
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is set up first; presenter must not be used
        // before this line.
        presenter = createPresenter();
    }

    /**
     * Binds the views and clicks of the activity's generated view binding, if it has one.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes after the layout is set, so the views to bind exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // The presenter is detached first, so it no longer reaches the view while the activity
            // is being destroyed.
            presenter.detachView();
        }
        if (realm != null) {
            // Closes the instance getRealm opened; the field keeps the closed instance, so
            // getRealm does not reopen it.
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * A purchase flow's result goes to the billing; any other result goes on to the fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // serviceManager returns true when it handled the result; only otherwise does the default
        // handling pass it on.
        if (!serviceManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The activity's Realm instance, opened on first use and closed with the activity.
     */
    public Realm getRealm() {
        if (realm == null) {
            // Opened once and reused by every later call until onDestroy closes it.
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    /**
     * True on screens at least 600dp wide in their shortest side.
     */
    public boolean isTablet() {
        Configuration configuration = getResources().getConfiguration();
        // A phone with a 411dp shortest side gives false and a tablet with 800dp gives true; the
        // shortest side is the same in both orientations.
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * True on screens of the small size class.
     */
    public boolean isSmallScreen() {
        Configuration configuration = getResources().getConfiguration();
        // Masks out the size bits of screenLayout and compares them with the small class; normal,
        // large and xlarge screens give false.
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public Router getRouter() {
        return cicerone.getRouter();
    }

    public NavigatorHolder getNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }

    public ActivityComponent getComponent() {
        return component;
    }

    /**
     * The store's billing for this activity: the purchases and the purchase flow.
     */
    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public WorkoutRepository getWorkoutRepository() {
        return workoutRepository;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public UpdateListener getUpdateListener() {
        // Taken from the application, so every activity shares one listener.
        return getApp().getUpdateListener();
    }

    public CategoryApp getApp() {
        // The cast holds only while CategoryApp is the application class.
        return (CategoryApp) getApplication();
    }


    public AdProvider getAdProvider() {
        return adProvider;
    }

    public boolean isSignedIn() {
        return getApp().isSignedIn();
    }

    /**
     * On a tablet the lists keep their first workout open beside its details.
     */
    public boolean shouldExpandFirstItem() {
        return isTablet();
    }

    /**
     * The signed-in user's own workouts of this app: the store of the flavor's app id, 5.
     */
    public MapStore<UserWorkout> getPersonalWorkouts() {
        // The holder's single instance, so every activity gets the same store.
        return SevenWorkoutStoreHolder.getInstance();
    }

    public WorkoutRepository getWorkoutFilter() {
        // Makes a new WorkoutRepository on each call, unlike getWorkoutRepository, which returns
        // the one field.
        return new WorkoutRepository(this);
    }

    /**
     * Tells that there is no connection; the dialog's button retries through the listener.
     */
    public void showNoInternetDialog(ErrorDialog.ErrorDialogListener listener) {
        ErrorDialog dialog = new ErrorDialog(this, ErrorType.NO_INTERNET);
        // Replaces the button listener that ErrorDialog set, so the click calls onRetry instead of
        // onConfirmed; listener must not be null.
        dialog.findViewById(R.id.errorDialogButton).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onRetry();
        });
        dialog.show();
    }

    /**
     * Shows a spinning progress bar over the screen until hideLoading.
     */
    public void showLoading() {
        // Only one spinner: a second call while it shows adds nothing.
        if (loadingView == null) {
            // The spinner goes centered into the content frame; added last, it is drawn above the
            // activity's layout.
            loadingView = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            loadingView = null;
        }
    }
}
