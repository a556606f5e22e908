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

/**
 * Base class for all MVP fragments.
 * Will have basic behaviour and handy methods for fragment transactions
 */
public abstract class BaseMvpFragment<P extends BasePresenter<? extends ViewContext>> extends Fragment {
    /**
     * Holds the simple name of the runtime subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Set in onAttach and null until then. Every use below checks it for null.
     */
    public BaseActivity<?> baseActivity;

    protected P presenter;

    private final h.f_2 supportActionBar$delegate = h.g_2.a(new SupportActionBarGetter(this));

    /**
     * Reads entry 0 of fragmentProperties, so that array's order must match the delegate getters.
     */
    protected final ActionBar getSupportActionBar() {
        h.f_2 delegate = this.supportActionBar$delegate;
        h.f.g_2 kProperty = fragmentProperties[0];
        return (ActionBar) delegate.getValue();
    }

    private HashMap viewCache;

    /**
     * Fails when getFragmentManager() returns null, so call it only once the fragment is attached.
     * If the check returns, `throw null` raises NullPointerException. The transaction is committed
     * at once.
     */
    protected final void addFragment(int frameId, Fragment fragment) {
        h.d.b.g_2.j(fragment, "fragment");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            h.d.b.g_2._P();
            throw null;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        h.d.b.g_2.i(beginTransaction, "fragmentManager!!.beginTransaction()");
        beginTransaction.c(frameId, fragment, null);
        beginTransaction.commit();
    }

    /**
     * Same as the untagged overload, but passes a tag so the added fragment can be looked up by
     * it.
     */
    protected final void addFragment(int frameId, Fragment fragment, String tag) {
        h.d.b.g_2.j(fragment, "fragment");
        h.d.b.g_2.j(tag, "tag");
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            h.d.b.g_2._P();
            throw null;
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        h.d.b.g_2.i(beginTransaction, "fragmentManager!!.beginTransaction()");
        beginTransaction.c(frameId, fragment, tag);
        beginTransaction.commit();
    }

    /**
     * Does nothing while no BaseActivity is attached.
     */
    protected final void setToolbar(Toolbar toolbar) {
        h.d.b.g_2.j(toolbar, "toolbar");
        AppCompatActivity activity = baseActivity;
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
        }
    }

    /**
     * Starts an update check only when the presenter, its callback, the activity and its update
     * listener are all present. If any of them is null, the check is skipped without error.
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

    protected abstract P createPresenter();

    /**
     * Does nothing while the cache is null.
     */
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        h.d.b.g_2.j(context, "context");
        super.onAttach(context);
        // The host must be a BaseActivity. Any other context fails here with a message naming it.
        try {
            baseActivity = (BaseActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement BaseActivity");
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super tears down the view. The cache is cleared last.
        P presenter2 = this.presenter;
        if (presenter2 != null) {
            if (presenter2 != null) {
                presenter2.detachView();
            }
        }
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        h.d.b.g_2.j(view, "view");
        super.onViewCreated(view, bundle);
        // Builds a new presenter on every view creation, replacing any earlier one. It must exist
        // before notifyUpdater, because that method takes its callback from it.
        this.presenter = createPresenter();
        notifyUpdater();
        P presenter2 = this.presenter;
        if (presenter2 != null) {
            // Initializes only when the presenter holds a view.
            if ((presenter2 != null ? presenter2.view : null) != null) {
                P presenter3 = this.presenter;
                if (presenter3 != null) {
                    presenter3.initialize();
                }
            }
        }
    }

    /**
     * Returns null while no BaseActivity is attached.
     */
    protected final String resolveSource(i.a.a.d.a.c_2 source) {
        h.d.b.g_2.j(source, "source");
        BaseActivity<?> baseActivity2 = baseActivity;
        if (baseActivity2 != null) {
            return baseActivity2.resolveSource(source);
        }
        return null;
    }

    static {
        // Entry order must match the getters: 0 supportActionBar, 1 activityNavigatorHolder, 2
        // activityRouter.
        h.d.b.j_2 propertyReference1Impl = new h.d.b.j_2(h.d.b.l_2.Q(BaseMvpFragment.class), "supportActionBar", "getSupportActionBar()Landroidx/appcompat/app/ActionBar;");
        h.d.b.l_2.a(propertyReference1Impl);
        h.d.b.j_2 propertyReference1Impl2 = new h.d.b.j_2(h.d.b.l_2.Q(BaseMvpFragment.class), "activityNavigatorHolder", "getActivityNavigatorHolder()Lru/terrakok/cicerone/NavigatorHolder;");
        h.d.b.l_2.a(propertyReference1Impl2);
        h.d.b.j_2 propertyReference1Impl3 = new h.d.b.j_2(h.d.b.l_2.Q(BaseMvpFragment.class), "activityRouter", "getActivityRouter()Lru/terrakok/cicerone/Router;");
        h.d.b.l_2.a(propertyReference1Impl3);
        fragmentProperties = new h.f.g_2[]{propertyReference1Impl, propertyReference1Impl2, propertyReference1Impl3};
    }

    private final h.f_2 activityNavigatorHolder$delegate = h.g_2.a(new ActivityNavigatorHolderGetter(this));

    private final h.f_2 activityRouter$delegate = h.g_2.a(new ActivityRouterGetter(this));

    /**
     * Commits on the activity's support fragment manager. Does nothing when no activity is
     * attached.
     */
    protected void removeSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.z(this);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Static and shared by all instances. A field of the same name in CiceroneBaseFragment hides
     * it.
     */
    static final h.f.g_2[] fragmentProperties;
}
