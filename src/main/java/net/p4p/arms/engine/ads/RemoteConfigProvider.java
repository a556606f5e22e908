/*
 * Supplies the shared FirebaseRemoteConfig instance to the lazy holder in AdRemoteConfig, so the
 * SDK is first reached when a config value is first needed.
 */
package net.p4p.arms.engine.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoteConfigProvider
extends Lambda<FirebaseRemoteConfig>
implements Function0<FirebaseRemoteConfig> {
    public static final RemoteConfigProvider INSTANCE = new RemoteConfigProvider();

    RemoteConfigProvider() {
        super(0);
    }

    @Override
    public final FirebaseRemoteConfig invoke() {
        return FirebaseRemoteConfig.getInstance();
    }
}
