/*
 * Base for the wizard dialogs. It creates a WorkoutPresenter for itself and resolves views by id
 * through a cache that fills as views are asked for. It also implements the WorkoutView calls that
 * show or hide the free-uses line, dismiss the dialog and return a result listener. Subclasses
 * supply the dialog and the layout, and wire their buttons through findCachedView after
 * super.onViewCreated.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import net.p4p.arms.ViewIds;
import net.p4p.arms.core.FullScreenDialogFragment;
import net.p4p.seven.R;

/**
 * What the two wizards share: the presenter, the view cache and the free-uses line.
 */
abstract class BaseWizardFragment extends FullScreenDialogFragment<WorkoutPresenter> implements WorkoutView {

    /**
     * Created on the first lookup; clearViewCache empties it but keeps the map.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected WorkoutPresenter createPresenter() {
        return new WorkoutPresenter(this);
    }

    @Override
    protected View getContentView() {
        return findCachedView(ViewIds.wizardRootLayout);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Null before the view exists and after it is destroyed.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = viewCache.get(id);
        // findViewById runs only on a miss while a view exists. A null result is stored too, but
        // get returns null for it, so that id is looked up again the next time.
        if (cachedView == null && getView() != null) {
            cachedView = getView().findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    public static WorkoutPresenter getPresenter(BaseWizardFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void finish() {
        // Allowing state loss lets the dialog close even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * The host activity, when it takes the workout bundle itself.
     */
    @Override
    public ResultListener getListener() {
        FragmentActivity activity = getActivity();
        // Null when the fragment is detached or the activity does not implement ResultListener.
        return activity instanceof ResultListener ? (ResultListener) activity : null;
    }

    /**
     * Shows how many free wizard workouts are left.
     */
    @Override
    public void showError(int freeUses) {
        // findCachedView gives null before the view exists, so calling this then throws a
        // NullPointerException.
        TextView manaCount = (TextView) findCachedView(ViewIds.wizardManaCount);
        manaCount.setText(getString(R.string.wizard_mana_count, freeUses));
        manaCount.setVisibility(View.VISIBLE);
    }

    /**
     * The free uses stay hidden until the purchases are known, and for a buyer.
     */
    @Override
    public void showLoading() {
        findCachedView(ViewIds.wizardManaCount).setVisibility(View.GONE);
    }

    /**
     * Nothing asks the view: the presenter decides from the purchases each time.
     */
    @Override
    public boolean isPremium() {
        return false;
    }
}
