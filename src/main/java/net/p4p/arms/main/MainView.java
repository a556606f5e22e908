/*
 * Screen surface that MainPresenter drives: photo, account, current item, terms and the navigation
 * menu.
 */
package net.p4p.arms.main;

import android.net.Uri;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.ViewContext;

interface MainView extends ViewContext {
    void showImage(Uri imageUri);
    void showAccount(AdCacheValue adCacheValue);
    void showNavigationItem(NavigationItem item);
    void showTerms();
    void showNavigation();
}
