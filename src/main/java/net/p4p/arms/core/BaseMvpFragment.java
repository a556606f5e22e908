/*
 * Lets fragments drive a presenter through the fragment's view lifecycle. onAttach casts the host
 * to BaseActivity and keeps it in baseActivity. onViewCreated builds a fresh presenter, gives its
 * boolean callback to the activity's update listener, and initializes the presenter only when its
 * view is set. onDestroyView detaches that view. baseActivity is null before onAttach, and
 * setToolbar and notifyUpdater skip their work until it is set. The class also adds and removes
 * fragments, sets the toolbar, and resolves the support action bar lazily.
 */
package net.p4p.arms.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import net.p4p.api.updater.UpdateListener;
import net.p4p.arms.service.rx.BaseSubscriber;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Base class for all MVP fragments.
 * Will have basic behaviour and handy methods for fragment transactions
 */
public abstract class BaseMvpFragment<P extends BasePresenter<? extends ViewContext>> extends Fragment {
    /**
     * Uses the runtime subclass's simple name, so each subclass gets its own log tag without
     * overriding it.
     */
    protected final String TAG = this.getClass().getSimpleName();

    public BaseActivity<?> baseActivity;

    /**
     * Replaced on every onViewCreated, so a recreated view gets a new presenter; null before the
     * first view exists.
     */
    protected P presenter;

    /**
     * Worked out by SupportActionBarGetter on the first getSupportActionBar call, then cached for
     * the life of this fragment.
     */
    private final Lazy supportActionBar$delegate = LazyKt.lazy(new SupportActionBarGetter(this));

    protected final ActionBar getSupportActionBar() {
        Lazy delegate = this.supportActionBar$delegate;
        KProperty kProperty = fragmentProperties[0];
        return (ActionBar) delegate.getValue();
    }

    private HashMap viewCache;

    /**
     * Throws NullPointerException when the fragment has no FragmentManager, as when it is not
     * attached; adds the fragment with no tag.
     */
    protected final void addFragment(int frameId, Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "fragmentManager!!.beginTransaction()");
        beginTransaction.add(frameId, fragment, null);
        // commit() schedules the transaction instead of running it at once, and throws
        // IllegalStateException if the host's state was already saved.
        beginTransaction.commit();
    }

    /**
     * Same as the untagged overload, but a null tag is rejected up front, so the fragment can
     * later be found by its tag.
     */
    protected final void addFragment(int frameId, Fragment fragment, String tag) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "fragmentManager!!.beginTransaction()");
        beginTransaction.add(frameId, fragment, tag);
        beginTransaction.commit();
    }

    /**
     * Does nothing before onAttach, because baseActivity is still null then.
     */
    protected final void setToolbar(Toolbar toolbar) {
        Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
        AppCompatActivity activity = baseActivity;
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
        }
    }

    /**
     * A missing presenter, boolean callback, host activity or update listener ends the call
     * quietly, so the update check runs only when all four are present.
     */
    private final void notifyUpdater() {
        P presenter2 = this.presenter;
        if (presenter2 != null) {
            BaseSubscriber createBooleanCallback = presenter2 != null ? presenter2.createBooleanCallback() : null;
            if (createBooleanCallback != null) {
                BaseActivity<?> baseActivity2 = baseActivity;
                if (baseActivity2 != null) {
                    UpdateListener updateListener = baseActivity2.getUpdateListener();
                    if (updateListener != null) {
                        updateListener.checkForUpdates(baseActivity, createBooleanCallback);
                    }
                }
            }
        }
    }

    /**
     * Called from onViewCreated each time a view is made; the view of the returned presenter
     * decides whether initialize runs.
     */
    protected abstract P createPresenter();

    /**
     * CiceroneBaseFragment overrides this to clear its own map, and onDestroyView here then
     * dispatches to that override.
     */
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Rejects any host that is not a BaseActivity and rethrows the cast failure with the context
     * in the message.
     */
    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        try {
            baseActivity = (BaseActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement BaseActivity");
        }
    }

    /**
     * The presenter lets go of the view before the framework tears it down; the presenter object
     * itself lives on until the next onViewCreated replaces it.
     */
    @Override
    public void onDestroyView() {
        P presenter2 = this.presenter;
        if (presenter2 != null) {
            if (presenter2 != null) {
                presenter2.detachView();
            }
        }
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Order matters: the presenter must exist before notifyUpdater can fetch its callback, and
     * initialize waits until both steps are done.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        this.presenter = createPresenter();
        notifyUpdater();
        P presenter2 = this.presenter;
        if (presenter2 != null) {
            // A presenter created without a view is kept but never initialized.
            if ((presenter2 != null ? presenter2.view : null) != null) {
                P presenter3 = this.presenter;
                if (presenter3 != null) {
                    presenter3.initialize();
                }
            }
        }
    }

    static {
        // Property references in the order supportActionBar, activityNavigatorHolder,
        // activityRouter; getSupportActionBar reads index 0, so this order must stay.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMvpFragment.class), "supportActionBar", "getSupportActionBar()Landroidx/appcompat/app/ActionBar;");
        Reflection.property1(propertyReference1Impl);
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMvpFragment.class), "activityNavigatorHolder", "getActivityNavigatorHolder()Lru/terrakok/cicerone/NavigatorHolder;");
        Reflection.property1(propertyReference1Impl2);
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMvpFragment.class), "activityRouter", "getActivityRouter()Lru/terrakok/cicerone/Router;");
        Reflection.property1(propertyReference1Impl3);
        fragmentProperties = new KProperty[]{propertyReference1Impl, propertyReference1Impl2, propertyReference1Impl3};
    }

    /**
     * Resolved and cached on first use through ActivityNavigatorHolderGetter; the same applies to
     * the router below through ActivityRouterGetter.
     */
    private final Lazy activityNavigatorHolder$delegate = LazyKt.lazy(new ActivityNavigatorHolderGetter(this));

    private final Lazy activityRouter$delegate = LazyKt.lazy(new ActivityRouterGetter(this));

    /**
     * Goes through the activity's support fragment manager rather than getFragmentManager, and
     * does nothing when the activity or the transaction is missing.
     */
    protected void removeSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.remove(this);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Filled once by the static block when the class is initialized.
     */
    static final KProperty[] fragmentProperties;
}
