/*
 * Passes profile subscriptions on to the user repository of the running application,
 * CategoryApp.instance, which must exist before subscribe is called.
 */
package net.p4p.arms.core;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.service.rx.ResultSubscriber;

/**
 * The signed-in user's profile as its observers hear it.
 */
public class AdCacheRepository {

    /**
     * The observer hears the profile, or the error that there is none, and each change after that.
     */
    public void subscribe(ResultSubscriber<AdCacheValue> observer) {
        CategoryApp.instance.getUserRepository().subscribe(observer);
    }
}
