/*
 * Applies freshly fetched remote config values once a fetch succeeds; a failed fetch leaves the
 * defaults or earlier values in place.
 */
package net.p4p.arms.engine.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

final class FetchCompleteListener<TResult>
implements OnCompleteListener<Void> {
    public static final FetchCompleteListener INSTANCE = new FetchCompleteListener();

    FetchCompleteListener() {
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        if (task.isSuccessful()) {
            // Without activation, the fetched values are stored but every getter keeps returning
            // the old ones.
            AdRemoteConfig.RemoteConfigHolder.getConfig(AdRemoteConfig.companion).activateFetched();
        }
    }
}
