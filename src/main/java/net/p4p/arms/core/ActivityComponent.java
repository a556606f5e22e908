/*
 * Creates, for each activity, the trackers and the profile repository. On construction it
 * subscribes to the profile, so profileLiveData holds the latest profile, or null after a failure.
 */
package net.p4p.arms.core;

import androidx.lifecycle.MutableLiveData;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.service.rx.ResultSubscriber;

/**
 * What an activity shares with its presenters: the activity and event trackers and the profile of
 * the signed-in user, kept up to date.
 */
public class ActivityComponent {

    private final ActivityTracker activityTracker = new ActivityTracker();

    private final EventTracker eventTracker = new EventTracker();

    private final AdCacheRepository adCacheRepository = new AdCacheRepository();

    private final MutableLiveData<AdCacheValue> profileLiveData = new MutableLiveData<>();

    ActivityComponent() {
        // LiveData's setValue must be called on the main thread, so these callbacks must arrive
        // there.
        adCacheRepository.subscribe(new ResultSubscriber<AdCacheValue>() {
            @Override
            public void onSuccess(AdCacheValue profile) {
                profileLiveData.setValue(profile);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure clears the value to null, so observers see no profile instead of the
                // last one.
                profileLiveData.setValue(null);
            }
        });
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public AdCacheRepository getAdCacheRepository() {
        return adCacheRepository;
    }

    /**
     * Mutable, so any holder can also set it; a new observer receives the latest value when it
     * subscribes.
     */
    public MutableLiveData<AdCacheValue> getProfileLiveData() {
        return profileLiveData;
    }
}
