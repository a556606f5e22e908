/*
 * Kotlin zero-argument function that creates a new DownloadManager, tied to the captured
 * presenter, every time it is invoked.
 */
package net.p4p.arms.main.workouts.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.downloader.DownloadManager;

final class DetailsInteractorProvider extends Lambda<DownloadManager> implements Function0<DownloadManager> {

    final WorkoutDetailsPresenter presenter;

    DetailsInteractorProvider(WorkoutDetailsPresenter workoutDetailsPresenter) {
        // Records the arity as zero, matching Function0.
        super(0);
        presenter = workoutDetailsPresenter;
    }

    @Override
    public final DownloadManager invoke() {
        // Nothing is cached: each call returns a distinct instance, so a caller that needs one
        // shared manager must keep the result.
        return new DownloadManager(presenter);
    }
}
