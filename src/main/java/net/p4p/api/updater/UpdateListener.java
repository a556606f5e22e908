/*
 * Chains a version request into a catalog request with RxJava. The checking flag blocks
 * overlapping checks and is cleared on error or by notifyUpdateFinished.
 */
package net.p4p.api.updater;

import java.io.IOException;

import api.ApiClientVersion;
import api.ApiClientWorkouts;
import app.network.ApiClient;
import app.network.ResourceIds;
import app.network.model.WorkoutCatalog;
import app.util.ApiVersionStore;
import io.reactivex.Observable;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.service.rx.BaseSubscriber;

/**
 * Keeps the local catalog up to date with the backend's. When the backend's version is newer than
 * the stored one, the whole catalog is downloaded and stored, and the version with it. One check
 * runs at a time, until the update is reported finished or fails.
 */
public class UpdateListener {

    /**
     * Set on entry and cleared only by an error or notifyUpdateFinished, so a successful check
     * leaves it set until the caller reports the finish.
     */
    private boolean checking;

    /**
     * The callback hears whether the catalog was updated.
     */
    public void checkForUpdates(BaseActivity<?> activity, BaseSubscriber<Boolean> callback) {
        if (checking) {
            return;
        }
        checking = true;
        // Read once before subscribing; the comparison uses this value, not the store's value at
        // response time.
        long storedVersion = ApiVersionStore.getApiVersion(activity);
        new ApiClientVersion(activity).getVersionData()
                .flatMap(response -> {
                    if (!response.isSuccessful()) {
                        // Throwing inside flatMap becomes onError for the callback and also clears
                        // checking through doOnError.
                        throw new IOException("Version request failed: " + response.code());
                    }
                    long version = response.body().getVersion();
                    // Equal versions count as up to date: stored 5 and backend 5 give false
                    // without any download.
                    if (version <= storedVersion) {
                        return Observable.just(false);
                    }
                    return new ApiClientWorkouts(activity).getWorkoutData(activity.getString(ResourceIds.url_all_data))
                            .map(data -> {
                                if (!data.isSuccessful()) {
                                    throw new IOException("Catalog request failed: " + data.code());
                                }
                                // Each record is stored as it is parsed.
                                ApiClient.createGson().fromJson(data.body().charStream(), WorkoutCatalog.class);
                                // Stored only after the catalog is fully parsed, so a failure
                                // while parsing keeps the old version and the next check downloads
                                // again.
                                ApiVersionStore.setApiVersion(activity, version);
                                return true;
                            });
                })
                .doOnError(error -> checking = false)
                .subscribe(callback);
    }

    public void notifyUpdateFinished(BaseActivity<?> activity) {
        checking = false;
    }
}
