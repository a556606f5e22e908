/*
 * Initializer for the locator's profile image store Lazy; invoke returns
 * ProfileImageStoreHolder.getInstance(), and this store also supplies the user id that syncUserId
 * copies.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.ProfileImageStore;
import net.p4p.arms.auth.repository.ProfileImageStoreHolder;

final class UserRepositorySupplier extends Lambda<ProfileImageStore> implements Function0<ProfileImageStore> {
    public static final UserRepositorySupplier INSTANCE = new UserRepositorySupplier();

    UserRepositorySupplier() {
        super(0);
    }

    @Override
    public final ProfileImageStore invoke() {
        return ProfileImageStoreHolder.getInstance();
    }
}
