/*
 * Full-screen dialog that WorkoutPresenter shows when a workout may not start, with a close icon
 * and a full-version button. Views are looked up through findCachedView, which fills a
 * per-fragment map on demand. onDestroyView empties that map so a recreated layout is searched
 * afresh. The full-version button opens an ExerciseDialog and closes this dialog shortly after;
 * the ExerciseDialog's callback then shows a fresh WorkoutWizardFragment.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import net.p4p.arms.ViewIds;
import net.p4p.arms.core.FullScreenDialogFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.main.exercises.ExerciseDialog;
import net.p4p.seven.R;

public final class NoManaDialogFragment extends FullScreenDialogFragment<BasePresenter<?>> {

    /**
     * Maps a view id to the View found for it; findCachedView creates it lazily, so it stays null
     * until the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public void clearViewCache() {
        final HashMap cache = this.viewCache;
        if (cache != null) cache.clear();
    }

    @Override
    protected View getContentView() {
        return findCachedView(ViewIds.wizardRootLayout);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_wizard_no_mana, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) findCachedView(ViewIds.iconClose)).setOnClickListener(view2 -> dismiss());
        ((Button) findCachedView(ViewIds.wizardFullVersionButton))
                .setOnClickListener(view1 -> {
                    // Opens an ExerciseDialog whose callback shows a new WorkoutWizardFragment on
                    // this fragment's manager, taken now: this dialog is gone by then.
                    final FragmentManager manager = getFragmentManager();
                    new ExerciseDialog(getContext(),
                            (dialog, flag1) -> {
                                // If no FragmentManager was available at click time, the callback
                                // shows nothing.
                                if (manager != null) {
                                    final DialogFragment fragment = new WorkoutWizardFragment();
                                    FragmentManager fragmentManager = manager;
                                    if (fragmentManager != null) {
                                        // The wizard is shown with an empty tag.
                                        fragment.show(fragmentManager, "");
                                    } else {
                                        throw new NullPointerException();
                                    }
                                }
                            }).show();
                    // The dismiss is posted on the clicked view to run 500 ms after
                    // ExerciseDialog.show() has been called, not at once.
                    view1.postDelayed(this::dismiss, 500L);
                });
    }

    /**
     * Returns null without caching when the fragment has no view yet. A lookup that finds nothing
     * stores null, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
