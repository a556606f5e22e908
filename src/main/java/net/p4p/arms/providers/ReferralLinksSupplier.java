/*
 * Initializer for the locator's referral links Lazy: invoke returns
 * ReferralLinksRepositoryHolder.getInstance(), and the Lazy reuses that first result on every
 * later getReferralLinksRepository call.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.main.social.ReferralLinksRepository;
import net.p4p.arms.main.social.ReferralLinksRepositoryHolder;

final class ReferralLinksSupplier extends Lambda<ReferralLinksRepository> implements Function0<ReferralLinksRepository> {
    public static final ReferralLinksSupplier INSTANCE = new ReferralLinksSupplier();

    ReferralLinksSupplier() {
        super(0);
    }

    @Override
    public final ReferralLinksRepository invoke() {
        return ReferralLinksRepositoryHolder.getInstance();
    }
}
