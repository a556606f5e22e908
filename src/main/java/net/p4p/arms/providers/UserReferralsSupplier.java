/*
 * Initializer for the locator's user referrals Lazy: invoke returns
 * UserReferralsRepositoryHolder.getInstance(), and the Lazy reuses that first result on every
 * later getUserReferralsRepository call.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.main.social.UserReferralsRepository;
import net.p4p.arms.main.social.UserReferralsRepositoryHolder;

final class UserReferralsSupplier extends Lambda<UserReferralsRepository> implements Function0<UserReferralsRepository> {
    public static final UserReferralsSupplier INSTANCE = new UserReferralsSupplier();

    UserReferralsSupplier() {
        super(0);
    }

    @Override
    public final UserReferralsRepository invoke() {
        return UserReferralsRepositoryHolder.getInstance();
    }
}
