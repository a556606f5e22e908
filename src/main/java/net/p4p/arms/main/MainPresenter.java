/*
 * Drives the main screen: initialize registers the activity tracker, starts the event tracker, and
 * subscribes a NavigationObserver to the ad-cache repository before the view shows its navigation
 * and terms. detachView undoes each of those steps and disposes the observer, so it expects
 * initialize to have run first. Selecting an item, by menu id or directly, stores it as
 * currentItem. Only when it differs from the previous item does it open an external link or show
 * and route to a screen. restoreNavigationItem recovers the item from the fragment in the root
 * container. Profile photos come from a local cache file, or else from a storage download URL.
 */
package net.p4p.arms.main;

import net.p4p.arms.service.rx.ResultSubscriber;

import android.net.Uri;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import app.util.EnumUtils;
import net.p4p.arms.common.util.LinkUtils;
import net.p4p.arms.screen.args.NavigationItemArgs;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.downloader.DownloadManager;
import net.p4p.seven.R;

class MainPresenter extends BasePresenter<MainView> {

    /**
     * Created in subscribe and disposed in detachView; it stays null until initialize runs.
     */
    private ResultSubscriber<AdCacheValue> navigationObserver;

    private NavigationItem currentItem;

    /**
     * First path segment of the storage location, followed by the user id and the image name.
     */
    private final String profileImagesDir = "profileImages";

    MainPresenter(MainView view) {
        super(view);
    }

    private void handleSelectedItem() {
        // SUPPORT, PRIVACY and TERMS only open an external page and leave the shown screen
        // untouched. Any other item updates the view, then routes: for example, WORKOUTS has
        // nav_workouts, so it replaces the screen, while PROFILE has -1, so it is navigated to
        // instead.
        switch (currentItem) {
            case SUPPORT:
                LinkUtils.openSupport(context);
                break;
            case PRIVACY:
                LinkUtils.openPrivacyPolicy(context);
                break;
            case TERMS:
                LinkUtils.openTermsOfUse(context);
                break;
            default:
                view.showNavigationItem(currentItem);
                if (currentItem.isBottomNavigationItem()) {
                    router.replaceScreen(new NavigationItemArgs(currentItem));
                } else {
                    router.navigateTo(new NavigationItemArgs(currentItem));
                }
                break;
        }
    }

    private void subscribe() {
        navigationObserver = new NavigationObserver(this);
        context.getComponent().getAdCacheRepository().subscribe(navigationObserver);
        view.showNavigation();
        view.showTerms();
    }

    /**
     * Shows the photo that the sign-in saved: the copy in the image cache's folder, else the one
     * stored under profileImages/<user id>. Without a profile or a photo, the placeholder.
     */
    void showProfileImage(AdCacheValue profile) {
        if (profile == null || profile.getProfileImageName() == null) {
            view.showImage(null);
            return;
        }
        // Looks in the downloader's cache directory under the same image name; isFile is false for
        // a missing entry or a directory, and either case falls through to the remote copy.
        File cached = new File(DownloadManager.getCacheDirectory(), profile.getProfileImageName());
        if (cached.isFile()) {
            view.showImage(Uri.fromFile(cached));
            return;
        }
        // Assumes a signed-in user for the uid segment; the listener is tied to the activity, so
        // the Task API drops it when the activity stops and a late URL is not shown.
        FirebaseStorage.getInstance().getReference()
                .child(profileImagesDir)
                .child(context.getApp().getAuthManager().getAuth().getCurrentUser().getUid())
                .child(profile.getProfileImageName())
                .getDownloadUrl()
                .addOnSuccessListener(context, imageUri -> view.showImage(imageUri));
    }

    NavigationItem getCurrentItem() {
        return currentItem;
    }

    void restoreNavigationItem() {
        Fragment fragment = context
                .getSupportFragmentManager()
                .findFragmentById(R.id.superRootContainer);

        String navigationName;

        // If the fragment has no "navigation_item" argument, currentItem keeps its old value,
        // possibly null; a name matching no constant makes Enum.valueOf throw
        // IllegalArgumentException.
        if ((navigationName = fragment.getArguments().getString("navigation_item")) != null) {
            currentItem = Enum.valueOf(NavigationItem.class, navigationName);
        }

        view.showNavigationItem(currentItem);
    }

    void selectItemFromResId(@IdRes int itemId) {
        // Matches itemId against the value each constant returns from the method named by
        // REFLECTIVE_METHOD_NAME; null means no constant matched.
        NavigationItem item = EnumUtils.fromMethodValue(NavigationItem.class, itemId, NavigationItem.REFLECTIVE_METHOD_NAME);

        // An unknown id clears currentItem, and reselecting the current item only reassigns it, so
        // neither case routes.
        if (item == null || item.equals(currentItem)) {
            currentItem = item;
            return;
        }

        currentItem = item;

        handleSelectedItem();
    }

    @Override
    public void initialize() {
        context.getComponent().getActivityTracker().register(context);
        context.getComponent().getEventTracker().start();
        subscribe();
    }

    @Override
    public void detachView() {
        context.getComponent().getActivityTracker().unregister();
        context.getComponent().getEventTracker().stop();

        navigationObserver.dispose();

        super.detachView();
    }

    void selectBottomNavItem(BottomNavigationView navigationView, NavigationItem item) {
        // Selection is driven through the bottom bar by the item's bar id, so the item must have
        // one (not -1).
        navigationView.setSelectedItemId(item.getBottomNavResId());
    }

    void setCurrentItem(NavigationItem currentItem) {
        // The argument must be non-null, since equals is called on it; the same item is not routed
        // again.
        if (currentItem.equals(this.currentItem)) {
            this.currentItem = currentItem;
            return;
        }

        this.currentItem = currentItem;

        handleSelectedItem();
    }
}
