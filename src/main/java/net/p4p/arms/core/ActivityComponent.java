package net.p4p.arms.core;

import androidx.lifecycle.MutableLiveData;

import net.p4p.arms.common.auth.model.user.AdCacheValue;

/**
 * What an activity shares with its presenters: the activity and event trackers and the cached
 * profile of the signed-in user.
 */
public class ActivityComponent {

    private final ActivityTracker activityTracker = new ActivityTracker();

    private final EventTracker eventTracker = new EventTracker();

    private final MutableLiveData<AdCacheValue> profileLiveData = new MutableLiveData<>();

    private final AdCacheRepository adCacheRepository = new AdCacheRepository(profileLiveData);

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public AdCacheRepository getAdCacheRepository() {
        return adCacheRepository;
    }

    public MutableLiveData<AdCacheValue> getProfileLiveData() {
        return profileLiveData;
    }
}
