/*
 * Lists every navigation destination of the main screen together with its resources and shared
 * fragment. MainPresenter maps a bottom-bar id back to a constant by calling the public method
 * named in REFLECTIVE_METHOD_NAME. bindToToolbar sets the title and the action button for a
 * constant. The click listeners it creates receive that constant and call back into the matching
 * on*Clicked method, which casts the stored fragment to its concrete type.
 */
package net.p4p.arms.main;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import net.p4p.arms.base.toolbar.BaseToolbar;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.main.calendar.CalendarFragment;
import net.p4p.arms.main.exercises.ExerciseFragment;
import net.p4p.arms.main.music.MusicCategory;
import net.p4p.arms.main.music.MusicFragment;
import net.p4p.arms.main.plan.PlansFragment;
import net.p4p.arms.main.settings.SettingsFragment;
import net.p4p.arms.main.login.ProfileFragment;
import net.p4p.arms.main.workouts.WorkoutFragment;
import net.p4p.seven.R;

/**
 * Each constant holds its bottom-bar id, title, action icon, normal flag, fragment and new flag,
 * with -1 meaning none. The fragments are built once when the enum loads and are shared until
 * setFragment replaces them. SPACE and the link-only items have none.
 */
public enum NavigationItem {

    PLAN(
            R.id.nav_plan,
            R.string.title_fragment_plan,
            R.drawable.ic_settings,
            true,
            new PlansFragment(),
            false
    ),
    WORKOUTS(
            R.id.nav_workouts,
            R.string.title_fragment_workout,
            -1,
            true,
            new WorkoutFragment(),
            false
    ),
    EXERCISES(
            R.id.nav_exercises,
            R.string.title_fragment_exercises,
            -1,
            true,
            new ExerciseFragment(),
            false
    ),
    CALENDAR(
            R.id.nav_calendar,
            R.string.title_fragment_calendar,
            -1,
            true,
            new CalendarFragment(),
            false
    ),
    SETTINGS(
            R.id.nav_settings,
            R.string.title_fragment_settings,
            -1,
            true,
            new SettingsFragment(),
            false
    ),
    PROFILE(
            -1,
            R.string.title_fragment_profile,
            -1,
            true,
            new ProfileFragment(),
            false
    ),
    MUSIC(
            -1,
            R.string.title_fragment_music,
            -1,
            true,
            MusicFragment.newInstance(MusicCategory.ALL_MUSIC),
            true
    ),
    SPACE(
            -1,
            -1,
            -1,
            false,
            null,
            false
    ),
    SUPPORT(
            -1,
            R.string.title_additional_support_settings,
            -1,
            false,
            null,
            false
    ),
    PRIVACY(
            -1,
            R.string.privacy_policy,
            -1,
            false,
            null,
            false
    ),
    TERMS(
            -1,
            R.string.title_additional_terms_settings,
            -1,
            false,
            null,
            false
    );

    /**
     * Must equal the name of getBottomNavResId exactly, because the method is found by this
     * string; renaming one without the other breaks lookup by id.
     */
    public static final String REFLECTIVE_METHOD_NAME = "getBottomNavResId";

    /**
     * -1 for items off the bottom bar; isBottomNavigationItem relies on that sentinel.
     */
    private @IdRes
    int bottomNavResId;

    private @StringRes
    int navigationItemTitleResId;

    private @DrawableRes
    int actionBarButtonIcon;

    private boolean normalItem;

    private BaseMvpFragment fragment;

    /**
     * True only for MUSIC.
     */
    private boolean isNew;

    NavigationItem(int bottomNavResId, int navigationItemTitleResId, @DrawableRes int actionBarButtonIcon, boolean normalItem, BaseMvpFragment fragment, boolean isNew) {
        this.bottomNavResId = bottomNavResId;
        this.navigationItemTitleResId = navigationItemTitleResId;
        this.actionBarButtonIcon = actionBarButtonIcon;
        this.normalItem = normalItem;
        this.fragment = fragment;
        this.isNew = isNew;
    }

    /**
     * Always sets the title; the listener starts as null, so items without an action pass null to
     * setAction and leave no handler from an earlier item. For example, CALENDAR shows the action
     * view with the plus icon and a CalendarClickListener, while SPACE, SUPPORT, PRIVACY and TERMS
     * reach default and leave the action view's visibility as it was.
     */
    void bindToToolbar(boolean universal, BaseToolbar toolbar) {
        View.OnClickListener listener = null;

        toolbar.setTitle(navigationItemTitleResId);

        switch (this) {
            case PLAN:
                // The break sits inside the if, so only the universal case stops here.
                if(universal) {
                    toolbar.getActiveActionView().setVisibility(View.VISIBLE);
                    toolbar.setActionIcon(R.drawable.ic_settings);
                    listener = new PlanClickListener(this);
                    break;
                }
                // Without the universal flag the plan hides its action like the items below
            case EXERCISES:
            case SETTINGS:
            case MUSIC:
            case PROFILE:
                toolbar.getActiveActionView().setVisibility(View.GONE);
                break;
            case WORKOUTS:
                toolbar.getActiveActionView().setVisibility(View.VISIBLE);
                toolbar.setActionIcon(R.drawable.ic_action_plus);
                listener = new WorkoutClickListener(this);
                break;
            case CALENDAR:
                toolbar.getActiveActionView().setVisibility(View.VISIBLE);
                toolbar.setActionIcon(R.drawable.ic_action_plus);
                listener = new CalendarClickListener(this);
                break;
            default:
                break;
        }

        toolbar.setAction(listener);
    }

    /**
     * Kept public because it is called by name through REFLECTIVE_METHOD_NAME.
     */
    public int getBottomNavResId() {
        return bottomNavResId;
    }

    BaseMvpFragment getFragment() {
        return fragment;
    }

    int getItemTitleResId() {
        return navigationItemTitleResId;
    }

    boolean isBottomNavigationItem() {
        // For example, PROFILE has -1 and yields false, so selecting it pushes a screen rather
        // than replacing one.
        return bottomNavResId != -1;
    }

    boolean isNew() {
        return isNew;
    }

    boolean isNormalItem() {
        return normalItem;
    }

    /**
     * Valid only on WORKOUTS, since the cast needs a WorkoutFragment; on another constant it
     * throws ClassCastException, and the same holds for the two methods below with their own
     * types.
     */
    public void onCreateWorkoutClicked(View v) {
        ((WorkoutFragment) fragment).onCreateWorkoutClick();
    }

    public void onPlanClicked(View v) {
        ((PlansFragment) fragment).onSettingsClick();
    }

    public void onCalendarClicked(View v) {
        ((CalendarFragment) fragment).onAddClick();
    }

    /**
     * Replaces the shared instance that the on*Clicked casts and getFragment use from then on.
     */
    void setFragment(BaseMvpFragment fragment) {
        this.fragment = fragment;
    }
}
