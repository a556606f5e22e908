package net.p4p.arms.core;

import androidx.lifecycle.LiveData;

import java.util.NoSuchElementException;

import e.i.a.b.d_2;
import net.p4p.arms.common.auth.model.user.AdCacheValue;

/**
 * Hands the cached profile to an observer: the profile when there is one, else the error that
 * there is none.
 */
public class AdCacheRepository {

    private final LiveData<AdCacheValue> profile;

    AdCacheRepository(LiveData<AdCacheValue> profile) {
        this.profile = profile;
    }

    public void subscribe(d_2<AdCacheValue> observer) {
        AdCacheValue value = profile.getValue();
        if (value != null) {
            observer.onSuccess(value);
        } else {
            observer.w(new NoSuchElementException("No profile"));
        }
    }
}
